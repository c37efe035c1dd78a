/*
 * Process-wide static holder for the application Context and two Handlers, so other code can reach
 * them without passing them around. Each Handler setter is set-once: after a non-null value is
 * stored, later calls are ignored, so startup must install the intended handler first. The Context
 * setter has no such guard. Getters return null until their setter has run.
 */
package com.quadara.basecontext;

import android.content.Context;
import android.os.Handler;

public class GlobalContext {
    private static Context sApplication;

    private static volatile Handler sGlobalUIHandler;

    private static volatile Handler sGlobalWorkerHandler;


    public static Handler getGlobalUIHandler() {
        return sGlobalUIHandler;
    }

    public static void setGlobalUIHandler(Handler sGlobalUIHandler) {
        // A first call with null leaves the field unset, so a later call can still set it.
        if (GlobalContext.sGlobalUIHandler != null) {
            return;
        }

        GlobalContext.sGlobalUIHandler = sGlobalUIHandler;
    }

    public static Handler getGlobalWorkerHandler() {
        return sGlobalWorkerHandler;
    }

    public static void setGlobalWorkerHandler(Handler sGlobalWorkerHandler) {
        if (GlobalContext.sGlobalWorkerHandler != null) {
            return;
        }

        GlobalContext.sGlobalWorkerHandler = sGlobalWorkerHandler;
    }

    public static Context getApplication() {
        return sApplication;
    }

    /**
     * application must be non-null; the application-level context is stored rather than the object
     * passed in.
     */
    public static void setApplication(Context application) {
        //将传进来的Context在进一步进行处理一下
        sApplication = application.getApplicationContext();
    }

    /**
     * 版本信息
     */
    public static class VersionInfo {
        public static volatile int sVersionCode;
        public static volatile String sVersionName;
        public static volatile long sBuildTime;
        public static volatile boolean sIsDebug = false;
    }
}
