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

    /** The app logs through this field, as EventTrackingManager calls it: a.h(...). */
    public final EventLog a = new EventLog();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class EventLog {

        private EventLog() {
        }

        /** Records the event's name; origin, params and the flag are not kept. */
        public void h(String origin, Bundle params, String name, boolean flag) {
            loggedEvents.add(name);
        }
    }
}
