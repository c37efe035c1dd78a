/*
 * Wraps one Firebase Analytics client, bound to the application context, in a lazily created
 * shared instance. Callers pass alternating keys and values to logClick, which converts them to
 * string pairs in a Bundle and logs them as a single click event.
 */
package com.quadara.stat_analystics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadara.basecontext.GlobalContext;
import com.quadara.stat_analystics.common.StatConstants;
import com.quadara.stat_analystics.common.StatLogInterface;

/**
 * 统计上报
 */
public class AnalyticsHelper implements StatLogInterface {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AnalyticsHelper sInstance = null;

    private AnalyticsHelper() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(GlobalContext.getApplication());
    }

    public static AnalyticsHelper getInstance() {
        if (sInstance == null) {
            synchronized (AnalyticsHelper.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 多个参数，键值对
     */
    @Override
    public void logClick(Object... logs) {
        Bundle bundle = new Bundle();
        // Pairs logs[i-1] as the key with logs[i] as the value; a trailing key without a value is
        // dropped, so ("a", 1, "b") logs only a="1".
        for (int i = 1; i < logs.length; i += 2) {
            Object key = logs[i - 1];
            if (key != null) {
                String keyString = key.toString();
                if (keyString != null) {
                    Object value = logs[i];
                    // Null values become empty strings, while null keys skip the whole pair.
                    if (value == null){
                        value = "";
                    }
                    bundle.putString(keyString, String.valueOf(value));
                }
            }

        }
        mFirebaseAnalytics.logEvent(StatConstants.EVENT_CLICK, bundle);
    }
}
