// Stand-in for Firebase Analytics: records each event to the Android log (tag FirebaseAnalytics)
// instead of sending it to a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /** Logs "logEvent <name> {key=value, ...}" with the params sorted by key. */
    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.i(TAG, "logEvent " + name + " " + sorted);
    }
}
