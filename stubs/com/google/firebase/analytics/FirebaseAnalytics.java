// Stand-in for Firebase Analytics (firebase-analytics), which no registry here serves. Only what
// the app calls; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    /** Test hook: the name of every logged event, in the order logged. */
    public static final List<String> loggedEvents = new ArrayList<>();

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records the event's name; the params are not kept. */
    public void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
    }
}
