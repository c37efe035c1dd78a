// Stand-in for Firebase Firestore: a document is the file <dir>/<collection>/<document>.json, where
// <dir> is the system property chimed.firestore.dir.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocumentReference {

    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /**
     * Reads the document file (UTF-8 JSON). A missing file gives a snapshot with no fields; a
     * missing chimed.firestore.dir setting, an unreadable file or bad JSON fails the task.
     */
    public Task<DocumentSnapshot> get() {
        String dir = System.getProperty(FirebaseFirestore.DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            return Tasks.forException(new IllegalStateException(
                    "system property " + FirebaseFirestore.DIR_PROPERTY + " is not set"));
        }
        File file = new File(new File(dir, collection), id + ".json");
        if (!file.exists()) {
            return Tasks.forResult(new DocumentSnapshot(id, null));
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return Tasks.forResult(new DocumentSnapshot(id, new JSONObject(text)));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
