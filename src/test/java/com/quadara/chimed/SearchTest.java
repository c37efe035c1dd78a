/*
 * Robolectric tests of the main screen's search. Each test opens MainActivity with data through
 * AppHost, then drives the search box, the type radio buttons, the search and clear buttons, the
 * keyboard action and the back key. It checks the name shown in the content area, the toasts and
 * which of the live-search panel and content is visible. Live-search tests idle the main looper
 * after typing and then poll with AppHost.waitFor, because their results appear only after setText
 * returns.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import taobe.tec.jcc.JChineseConvertor;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * These are set again before each test by openMainWithData, so no search state carries over
     * from one test to the next.
     */
    private MainActivity main;
    private EditText box;
    private LinearLayout content;
    private JChineseConvertor convertor;

    @Before
    public void openMainWithData() throws IOException {
        main = AppHost.startMainWithData();
        box = main.findViewById(R.id.search_box);
        content = main.findViewById(R.id.medicine_formula_content_ll);
        convertor = JChineseConvertor.getInstance();
    }

    /**
     * Expected strings are written in simplified characters and converted here, because the screen
     * is compared in the traditional form.
     */
    private String traditional(String simplified) {
        return convertor.s2t(simplified);
    }

    /**
     * findViewById returns the first match in a depth-first walk, so if several entries are
     * listed, only the first name is compared.
     */
    private String shownName() {
        return ((TextView) content.findViewById(R.id.name_tv)).getText().toString();
    }

    /**
     * The type button is clicked before the text is set and search is pressed, so the search runs
     * against the type that was just checked.
     */
    private void searchWithButton(int typeId, String query) {
        main.findViewById(typeId).performClick();
        box.setText(query);
        main.findViewById(R.id.search_btn).performClick();
    }

    private void openPanelAndType(String text) {
        // This is a lift event with every time and coordinate zero; the tests then expect the
        // live-search panel to be open.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        box.setText(text);
        // Advances the paused main looper by 500 ms, so that work posted with a delay after the
        // text change runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void searchButtonFindsByTheCheckedType() {
        // One box serves three types. An English name finds 黄芪, and the partial name 四君子 finds
        // 四君子汤. For 百会 only the part up to —— is fixed, so startsWith is used with the actual name
        // as the failure message.
        searchWithButton(R.id.rb_medicine, "Astragalus");
        assertEquals(traditional("【名称】黄芪"), shownName());
        searchWithButton(R.id.rb_formula, "四君子");
        assertEquals(traditional("【名称】四君子汤"), shownName());
        searchWithButton(R.id.rb_acupuncture, "百会");
        assertTrue(shownName(), shownName().startsWith(traditional("【名称】百会——")));
    }

    @Test
    public void keyboardSearchActionSearches() {
        box.setText("甘草");
        // Goes through the box's editor-action handling with no click on search_btn, and relies on
        // whichever type is checked when the activity opens.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(traditional("【名称】甘草"), shownName());
    }

    @Test
    public void traditionalQueryFindsTheSimplifiedEntry() {
        // the box holds 當歸 here; the entry is 当归, found through the simplified retry
        searchWithButton(R.id.rb_medicine, "當歸");
        assertEquals("當歸", box.getText().toString());
        assertEquals(traditional("【名称】当归"), shownName());
    }

    @Test
    public void emptyOrUnknownQueryKeepsTheContent() {
        // Saved first, so the last assertion can show that none of the three failed searches
        // replaced the entry on screen.
        String before = shownName();
        searchWithButton(R.id.rb_medicine, "");
        assertEquals("need input string", ShadowToast.getTextOfLatestToast());
        searchWithButton(R.id.rb_formula, "大承气汤");
        assertEquals("没有找到相关方剂：" + box.getText(), ShadowToast.getTextOfLatestToast());
        searchWithButton(R.id.rb_acupuncture, "太冲");
        assertEquals("没有找到相关中药：" + box.getText(), ShadowToast.getTextOfLatestToast());
        assertEquals(before, shownName());
    }

    @Test
    public void liveSearchListsResultsAndATapShowsOne() {
        openPanelAndType("人");
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.content_ll).getVisibility());
        RecyclerView list = main.findViewById(R.id.search_result_list);
        // Rows arrive later, so the list is polled until one exists; the row's text sits in the
        // view with id search_history_clear_btn.
        AppHost.waitFor(() -> list.getChildCount() > 0);
        TextView row = list.getChildAt(0).findViewById(R.id.search_history_clear_btn);
        assertEquals("人参", row.getText().toString());

        // A tap on a row closes the panel, shows the content again and puts the traditional name
        // both in the box and in the entry.
        list.getChildAt(0).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.layout_search_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_ll).getVisibility());
        assertEquals(traditional("人参"), box.getText().toString());
        assertEquals(traditional("【名称】人参"), shownName());
    }

    @Test
    public void liveSearchWithNoResultShowsTheNoResultView() {
        openPanelAndType("无此药");
        View noResults = main.findViewById(R.id.no_search_results);
        AppHost.waitFor(() -> noResults.getVisibility() == View.VISIBLE);
        View results = main.findViewById(R.id.search_content_layout);
        assertEquals(View.GONE, results.getVisibility());

        // a query with matches while the panel stays open shows the list again
        box.setText("人");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHost.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void backClosesTheOpenPanelFirst() {
        openPanelAndType("");
        // The first back only hides the panel and leaves the activity running; the second, with no
        // panel open, finishes it.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.layout_search_container).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void clearButtonEmptiesTheBox() {
        box.setText("麻黄");
        main.findViewById(R.id.search_et_clear_btn).performClick();
        assertEquals("", box.getText().toString());
    }
}
