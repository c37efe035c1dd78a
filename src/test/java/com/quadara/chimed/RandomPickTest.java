/*
 * Opens main with its data loaded, then for each type picks a random entry by pressing its tab and
 * the random button. It checks the shown name and fields in traditional characters under the
 * default locale.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import taobe.tec.jcc.JChineseConvertor;

@RunWith(RobolectricTestRunner.class)
public class RandomPickTest {

    private MainActivity main;
    private LinearLayout content;

    @Before
    public void openMainWithData() {
        main = AppHost.startMainWithData();
        content = main.findViewById(R.id.medicine_formula_content_ll);
    }

    /**
     * Reads name_tv from the content area right after the click, so the pick must render before
     * performClick returns.
     */
    private String pick(int typeId) {
        main.findViewById(typeId).performClick();
        main.findViewById(R.id.random_find).performClick();
        return ((TextView) content.findViewById(R.id.name_tv)).getText().toString();
    }

    /**
     * Looks the id up in the whole activity, which returns the first view carrying that id.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void randomFormulaShowsItsDecryptedDetailWithBoldHeadings() throws IOException {
        String name = pick(R.id.rb_formula);
        JChineseConvertor convertor = JChineseConvertor.getInstance();
        // The four formula names are listed in simplified form and converted, since the screen
        // shows traditional text.
        assertTrue(name, Arrays.asList(convertor.s2t("【名称】麻黄汤"), convertor.s2t("【名称】桂枝汤"),
                convertor.s2t("【名称】四君子汤"), convertor.s2t("【名称】六味地黄丸")).contains(name));
        assertEquals(name, "【名稱】" + text(R.id.search_box));

        Spanned detail = (Spanned) ((TextView) content.findViewById(R.id.source_tv)).getText();
        assertTrue(detail.toString(), detail.toString().startsWith("【出處】"));
        assertTrue(detail.toString().contains("【組成】"));
        // The first span over the first character must be bold and cover exactly the 【出處】 heading.
        StyleSpan heading = detail.getSpans(0, 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, heading.getStyle());
        assertEquals("【出處】", detail.subSequence(detail.getSpanStart(heading), detail.getSpanEnd(heading)).toString());
    }

    @Test
    public void randomAcupuncturePointShowsItsFields() {
        String name = pick(R.id.rb_acupuncture);
        // name —— meridian
        assertTrue(name, name.matches("【名稱】\\S+——\\S+經"));
        assertTrue(text(R.id.exam_tv).startsWith("【考試要求】"));
        // Acupuncture points reuse the medicine row ids under their own headings.
        assertTrue(text(R.id.yaoxing_tv).startsWith("【特定穴】"));
        assertTrue(text(R.id.gongneng_tv).startsWith("【定位】"));
        assertTrue(text(R.id.linchuangyingyong_tv).startsWith("【主治】"));
    }

    @Test
    public void randomMedicineShowsItsFields() {
        String name = pick(R.id.rb_medicine);
        assertEquals(name, "【名稱】" + text(R.id.search_box));
        assertTrue(text(R.id.source_tv).startsWith("【來源】"));
        assertTrue(text(R.id.exam_tv).startsWith("【考試要求】"));
    }
}
