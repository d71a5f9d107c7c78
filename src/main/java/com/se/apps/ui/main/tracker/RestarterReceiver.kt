/*
 * Schedules the restarter on every broadcast instead of starting the service directly; a null
 * context skips it.
 */
package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.se.apps.util.extension.scheduleRestarter

class RestarterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.scheduleRestarter()
    }
}
