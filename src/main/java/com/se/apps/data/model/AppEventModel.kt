/*
 * A plain event holder; resources can travel with the event for subscribers that need them.
 */
package com.se.apps.data.model

import android.content.res.Resources

/**
 * An event sent over RxBus; subscribers tell events apart by eventName.
 */
class AppEventModel {
    var eventName: String? = null
    var resources: Resources? = null
}
