/*
 * Checks that a line the main fragment logs after its data load reaches the log files only once
 * the main activity is destroyed: absent beforehand, present afterwards.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadara.chimed_core.model.CMMedFormHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChiMedLogTest {

    /**
     * Concatenates every file in the folder as UTF-8; a missing folder makes listFiles return null
     * and yields an empty string.
     */
    private static String readLog(File folder) throws Exception {
        StringBuilder log = new StringBuilder();
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            log.append(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
        }
        return log.toString();
    }

    @Test
    public void theAppsLinesReachTheLogFileWhenMainIsDestroyed() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startMain();
        AppHost.waitFor(CMMedFormHelper::isInited);
        File folder = new File(controller.get().getExternalFilesDir("log"), "logan_v1");
        assertFalse(readLog(folder).contains("GENERAL:MainFragment:onMedicineComplete"));

        // Drives the activity through pause and stop to destroy, after which the line must be on
        // disk.
        controller.pause().stop().destroy();
        assertTrue(readLog(folder).contains("GENERAL:MainFragment:onMedicineComplete"));
    }
}
