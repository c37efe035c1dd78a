// Stand-in for Firebase App Check (a server-side attestation service): it only keeps the
// installed provider factory and attests nothing.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {

    private static FirebaseAppCheck sInstance;

    private AppCheckProviderFactory providerFactory;

    private FirebaseAppCheck() {
    }

    public static synchronized FirebaseAppCheck getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAppCheck();
        }
        return sInstance;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.providerFactory = factory;
    }
}
