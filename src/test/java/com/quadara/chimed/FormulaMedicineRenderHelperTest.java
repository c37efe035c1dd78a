/*
 * Renders medicine rows under a simplified Chinese locale and checks the exam level strings of
 * FormulaMedicineRenderHelper. Under zh-rCN the text stays in simplified characters, unlike the
 * tests under the default locale that expect traditional ones.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadara.chimed_core.model.CMMedicine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FormulaMedicineRenderHelperTest {

    @Test
    public void zhCnKeepsSimplifiedTextAndAnEmptyFieldHidesItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout rows = new LinearLayout(context);
        // Fields left null or empty are expected to hide their rows; the others carry text.
        CMMedicine medicine = new CMMedicine("3", "当归", "Chinese Angelica", "伞形科植物当归的干燥根。",
                "含挥发油。", "甘、辛，温。", "补血活血。", "血虚诸证。", "6～12g。", null, "", 6);
        FormulaMedicineRenderHelper.renderMedicine(Collections.singletonList(medicine), rows);

        assertEquals("【名称】当归", ((TextView) rows.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("【用法用量】6～12g。", ((TextView) rows.findViewById(R.id.yongfayongliang_tv)).getText().toString());
        // Visibility is checked on the parent because the whole row of an empty field is hidden,
        // not just its TextView.
        assertEquals(View.GONE, ((View) rows.findViewById(R.id.zhuyishixiang_tv).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) rows.findViewById(R.id.beikao_tv).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) rows.findViewById(R.id.source_tv).getParent()).getVisibility());
        // levels 4 to 8 share the level 4 text
        assertEquals("【考试要求】参考", ((TextView) rows.findViewById(R.id.exam_tv)).getText().toString());
    }

    @Test
    public void examLevelsOutsideOneToEightReadAsLevelZero() {
        Context context = RuntimeEnvironment.getApplication();
        // Level 1 has its own text, while 0 and the out-of-range 9 both give the level 0 text.
        assertEquals("掌握", FormulaMedicineRenderHelper.getMedicineExamLevelString(context, 1));
        assertEquals("非考试内容", FormulaMedicineRenderHelper.getMedicineExamLevelString(context, 0));
        assertEquals("非考试内容", FormulaMedicineRenderHelper.getMedicineExamLevelString(context, 9));
    }
}
