// Stand-in for Firebase (firebase-common), which no registry here serves. Only what the app calls.
package com.google.firebase;

import android.content.Context;

/** Holds the application context that the Firebase stand-ins read their resources from. */
public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Makes context's application the default app (again, if there was one) and returns it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // The real initializeApp(Context) keeps an existing default app and returns it; in this
        // stub each call replaces it.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
