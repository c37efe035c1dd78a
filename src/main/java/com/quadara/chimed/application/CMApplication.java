package com.quadara.chimed.application;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.quadara.basecontext.GlobalContext;
import com.quadara.gp_firebase.FirebaseHelper;

/**
 * Sets up process-wide state at startup: it registers the application in GlobalContext, starts the
 * router and Firebase, then publishes a main-thread handler and a background "global_worker"
 * handler. It finishes by writing fixed version values into GlobalContext.VersionInfo.
 */
public class CMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Done before the router, Firebase and handler setup.
        GlobalContext.setApplication(this);

        Router.init(new DefaultRootUriHandler(this));
        FirebaseHelper.initFirebase(this);

        GlobalContext.setGlobalUIHandler(new Handler(Looper.getMainLooper()));
        HandlerThread runningThread = new HandlerThread("global_worker");
        // The thread must be started before getLooper, because getLooper waits for the thread's
        // looper to be ready.
        runningThread.start();
        GlobalContext.setGlobalWorkerHandler(new Handler(runningThread.getLooper()));
        this.initGlobalContext();
    }

    private void initGlobalContext() {

        // These values are fixed in code here rather than read from the installed package.
        GlobalContext.VersionInfo.sVersionCode = 10010;

        GlobalContext.VersionInfo.sVersionName = "0.1.0";
        GlobalContext.VersionInfo.sIsDebug = true;
        GlobalContext.VersionInfo.sBuildTime = 1654424247L;
    }
}
