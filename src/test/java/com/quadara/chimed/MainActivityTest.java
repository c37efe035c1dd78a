/*
 * Starts the main screen on a fresh install and follows the first data load: home widgets and the
 * medicine tab at start, a progress dialog while loading, then a database file and a random entry
 * whose name matches the search box and the test points list.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void newInstallShowsHomeLoadsTheDataAndARandomMedicine() throws Exception {
        MainActivity main = AppHost.startMain().get();

        assertTrue(main.findViewById(R.id.search_box).isShown());
        assertTrue(main.findViewById(R.id.random_find).isShown());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_medicine)).isChecked());
        assertEquals(View.GONE, main.findViewById(R.id.main_tab).getVisibility());

        // The latest dialog at this point is the load's progress dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("初始化中", shadowOf(progress).getTitle().toString());

        LinearLayout content = main.findViewById(R.id.medicine_formula_content_ll);
        // Waits for the first rendered entry; by then the progress dialog must be gone and the
        // database file present.
        AppHost.waitFor(() -> content.getChildCount() > 0);
        assertFalse(progress.isShowing());
        assertTrue(main.getDatabasePath("chi_med_encrypt_full.db_3").isFile());
        assertEquals(View.GONE, main.findViewById(R.id.test_sv).getVisibility());

        // biased to the names in res/raw/test_points, shown in traditional characters here
        String name = ((TextView) content.findViewById(R.id.name_tv)).getText().toString();
        String box = ((TextView) main.findViewById(R.id.search_box)).getText().toString();
        assertEquals("【名稱】" + box, name);
        // Builds the expected names from the comma-separated test_points resource, converted with
        // s2t so they match the traditional text on screen.
        List<String> expected = new ArrayList<>();
        try (InputStream in = main.getResources().openRawResource(R.raw.test_points)) {
            for (String point : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(",")) {
                expected.add(JChineseConvertor.getInstance().s2t(point));
            }
        }
        // The name is the failure message, so a mismatch shows what was picked.
        assertTrue(name, expected.contains(box));
    }
}
