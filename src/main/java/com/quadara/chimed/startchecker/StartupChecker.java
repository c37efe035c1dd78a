/*
 * Persists and reads a one-time approval in a private SharedPreferences file. approveStartupCheck
 * writes the flag 1 together with the constant version number. isStartupPass returns true only
 * when the stored flag equals 1, and treats a missing flag as 0.
 */
package com.quadara.chimed.startchecker;

import android.content.Context;
import android.content.SharedPreferences;

public class StartupChecker {

    private static final String APPROVAL_SP_FILE_NAME = "cm_startup_approval_sp";
    private static final String APPROVAL_SP_APPROVAL_FLAG = "cm_startup_approval_key_flag";
    private static final String APPROVAL_SP_APPROVAL_VERSION = "cm_startup_approval_key_version";
    private static final int APPROVAL_VERSION = 1;

    public static boolean isStartupPass(Context context){
        SharedPreferences sp = context.getSharedPreferences(APPROVAL_SP_FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(APPROVAL_SP_APPROVAL_FLAG, 0) == 1;
    }

    public static void approveStartupCheck(Context context){
        SharedPreferences sp = context.getSharedPreferences(APPROVAL_SP_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(APPROVAL_SP_APPROVAL_FLAG, 1);
        editor.putInt(APPROVAL_SP_APPROVAL_VERSION, APPROVAL_VERSION);
        // commit writes synchronously, so a check made right after approval already sees the flag.
        editor.commit();
    }
}
