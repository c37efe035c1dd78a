// Stand-in for Firebase Auth (a sign-in service): anonymous sign-in always succeeds, without any
// server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    /** The app has only the default FirebaseApp, so one FirebaseAuth serves it. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return sInstance;
    }

    /** Returns a task that has already succeeded. */
    public Task<AuthResult> signInAnonymously() {
        return Tasks.<AuthResult>forResult(new AnonymousAuthResult());
    }

    private static class AnonymousAuthResult implements AuthResult {
    }
}
