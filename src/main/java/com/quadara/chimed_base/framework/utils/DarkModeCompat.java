/*
 * Reports dark mode by masking the night bits out of the current configuration's uiMode and
 * comparing them with UI_MODE_NIGHT_YES.
 */
package com.quadara.chimed_base.framework.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DarkModeCompat {

    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
