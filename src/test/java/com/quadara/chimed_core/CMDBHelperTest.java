/*
 * Tests CMDBHelper's handling of the copied database. The first checkIfNeedRecopyFromAssets call
 * in the process deletes a stale file at the database path, and a second call leaves a new one
 * alone. A helper then reads medicine 1 as 人参 from a copy made again from the asset.
 */
package com.quadara.chimed_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CMDBHelperTest {

    private static void writeStaleCopy(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("stale".getBytes());
        }
    }

    @Test
    public void aStaleCopyIsDroppedOnceAProcessAndTheAssetCopiedAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File copy = context.getDatabasePath("chi_med_encrypt_full.db_3");
        writeStaleCopy(copy);
        CMDBHelper.checkIfNeedRecopyFromAssets();
        assertFalse(copy.exists());

        writeStaleCopy(copy);
        // The second stale file survives, which shows the check acts once per process; it is
        // deleted by hand so the helper copies the asset again.
        CMDBHelper.checkIfNeedRecopyFromAssets();
        assertTrue(copy.exists());
        assertTrue(copy.delete());

        CMDBHelper helper = new CMDBHelper(context);
        assertEquals("人参", helper.getMedicineById("1").getChName());
        helper.close();
    }
}
