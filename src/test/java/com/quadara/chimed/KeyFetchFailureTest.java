/*
 * Makes the first data load fail by pointing chimed.firestore.dir at an empty temporary folder,
 * then checks that pressing the random button after the real folder is back loads the data and
 * shows an entry.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.quadara.chimed_core.model.CMMedFormHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class KeyFetchFailureTest {

    @Test
    public void aFailedKeyFetchIsRetriedByTheRandomButton() throws Exception {
        // the server document is out of reach during the first load
        String folder = System.getProperty("chimed.firestore.dir");
        System.setProperty("chimed.firestore.dir", Files.createTempDirectory("offline").toString());
        MainActivity main;
        try {
            main = AppHost.startMain().get();
            // Runs the main looper's pending tasks while the empty folder is still set.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so later code reads the real folder even if startup throws.
            System.setProperty("chimed.firestore.dir", folder);
        }
        assertFalse(CMMedFormHelper.isInited());

        main.findViewById(R.id.random_find).performClick();
        LinearLayout content = main.findViewById(R.id.medicine_formula_content_ll);
        AppHost.waitFor(() -> content.getChildCount() > 0);
    }
}
