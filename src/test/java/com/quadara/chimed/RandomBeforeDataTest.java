/*
 * Presses random on the formula tab before the data is loaded, then checks that the load runs
 * behind a progress dialog and ends on a formula whose name matches the search box.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RandomBeforeDataTest {

    @Test
    public void randomPressedBeforeTheDataIsInLoadsThenPicks() {
        MainActivity main = AppHost.startMain().get();
        main.findViewById(R.id.rb_formula).performClick();
        main.findViewById(R.id.random_find).performClick();

        // The dialog is showing right after the press, while the data is still loading.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        LinearLayout content = main.findViewById(R.id.medicine_formula_content_ll);
        // the formula layout has no exam row, the medicine layout that the load shows first has
        AppHost.waitFor(() -> content.getChildCount() > 0 && content.findViewById(R.id.exam_tv) == null);
        assertFalse(progress.isShowing());
        String box = ((TextView) main.findViewById(R.id.search_box)).getText().toString();
        assertEquals("【名稱】" + box, ((TextView) content.findViewById(R.id.name_tv)).getText().toString());
        // A formula shows its detail in source_tv and has no exam row.
        assertEquals(View.VISIBLE, content.findViewById(R.id.source_tv).getVisibility());
        assertNull(content.findViewById(R.id.exam_tv));
    }
}
