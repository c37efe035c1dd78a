package com.quadara.chimed_base.framework;

import android.text.TextUtils;

public class SystemApi {

    /**
     * MIUI sets the system property ro.miui.ui.version.name; other systems leave it empty.
     */
    public static boolean isMiui() {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection. Any
            // failure here reads as not MIUI.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object name = properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty((String) name);
        } catch (Exception e) {
            return false;
        }
    }
}
