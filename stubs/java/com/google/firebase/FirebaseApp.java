// Stand-in for Firebase core: the default app, which only records that it was initialized.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sDefaultApp;

    private FirebaseApp() {
    }

    /** Initializes the default app once; later calls return the same app. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // This always succeeds, unlike Firebase, which returns null when no default options are
        // found.
        if (sDefaultApp == null) {
            sDefaultApp = new FirebaseApp();
        }
        return sDefaultApp;
    }

    /** Returns the default app; throws IllegalStateException if initializeApp was not called. */
    public static synchronized FirebaseApp getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first");
        }
        return sDefaultApp;
    }
}
