// Stand-in for Firebase Firestore: reads documents from JSON files in the folder named by the
// system property chimed.firestore.dir, laid out as <dir>/<collection>/<document>.json.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    /** System property naming the folder that holds the collections. */
    public static final String DIR_PROPERTY = "chimed.firestore.dir";

    private static FirebaseFirestore sInstance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
