// Stand-in for Cloud Firestore (firebase-firestore), which no registry here serves. Only what the
// app calls; documents are kept in memory, nothing is sent anywhere.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseFirestore {

    /** Test hook: every document set so far, by its path, in the order first set. */
    public static final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // The real getInstance throws without an initialized default FirebaseApp; this stub never
        // does.
        return instance;
    }

    /** The app's collection, by the name the app calls it. */
    public CollectionReference a() {
        return new CollectionReference();
    }

    public static final class CollectionReference {

        private CollectionReference() {
        }

        public DocumentReference document(String path) {
            return new DocumentReference(path);
        }
    }

    public static final class DocumentReference {

        private final String path;

        private DocumentReference(String path) {
            this.path = path;
        }

        /** Stores a copy of data under this document's path; the task succeeds at once. */
        public Task<Void> set(Map<String, Object> data) {
            // Real set tasks finish only when the server acknowledges the write.
            documents.put(path, new HashMap<>(data));
            return Tasks.forResult(null);
        }
    }
}
