/*
 * Logs named events without parameters to Firebase Analytics through the companion's shared
 * instance. logEvent does nothing until firebaseAnalytics has been assigned.
 */
package com.se.apps.util

import com.google.firebase.analytics.FirebaseAnalytics

class EventTrackingManager {
    companion object {
        var instance: EventTrackingManager? = null
        var firebaseAnalytics: FirebaseAnalytics? = null
    }

    fun logEvent( eventName: String){
        firebaseAnalytics?.logEvent(eventName, null)
    }
}
