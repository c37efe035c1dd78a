// Stand-in for Firebase Firestore: the fields of one document, read from its JSON file.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {

    private final String id;
    private final JSONObject data;

    /** data is null for a document that does not exist. */
    DocumentSnapshot(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the field's JSON value (String, Number, Boolean, JSONObject, JSONArray), or null when
     * the field or the document is absent or the value is JSON null.
     */
    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = data.opt(field);
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
