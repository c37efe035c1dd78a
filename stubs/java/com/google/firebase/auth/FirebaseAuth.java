// Stand-in for Firebase Auth (a sign-in service): anonymous sign-in always succeeds, without any
// server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final Map<FirebaseApp, FirebaseAuth> sInstances = new HashMap<>();

    private FirebaseAuth() {
    }

    /** One FirebaseAuth per app. */
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = sInstances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            sInstances.put(app, auth);
        }
        return auth;
    }

    /** Returns a task that has already succeeded. */
    public Task<AuthResult> signInAnonymously() {
        return Tasks.<AuthResult>forResult(new AnonymousAuthResult());
    }

    private static class AnonymousAuthResult implements AuthResult {
    }
}
