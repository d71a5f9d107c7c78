/*
 * When the app's own package is replaced by an update, schedules the restarter again; any other
 * action or a null context does nothing.
 */
package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.se.apps.util.extension.scheduleRestarter

class AppUpdatedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val ctx = context ?: return
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            ctx.scheduleRestarter()
        }
    }
}
