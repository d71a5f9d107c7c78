/*
 * Schedules the restarter once the device has finished booting.
 */
package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.se.apps.util.extension.scheduleRestarter

class BooterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val currentContext = context ?: return
        // Both normal and locked (direct boot) completion are handled, so scheduling can happen
        // before the user unlocks; other actions are ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {
            currentContext.scheduleRestarter()
        }
    }
}
