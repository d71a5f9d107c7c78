package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver for the `action_snooze` broadcast.
 *
 * When triggered, stops all running alert providers (flash, vibration, ringtone),
 * sets [RestarterService.snoozed] to `true` to suppress future battery checks,
 * rebuilds the foreground notification without the snooze action and unregisters
 * itself.
 *
 * @param service The service instance that owns this receiver.
 */
class SnoozeStateReceiver(private val service: RestarterService) : BroadcastReceiver() {

    /**
     * Handles the snooze action. Stops all alert providers, activates snooze state,
     * rebuilds the notification and unregisters [SnoozeStateReceiver].
     *
     * @param context Context passed to the receiver (may be null).
     * @param intent Must have the `action_snooze` action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "action_snooze") {
            // Set before the alerts stop so that any check running now returns early.
            RestarterService.snoozed = true
            // Cleared before the rebuild so the notification no longer shows the snooze action;
            // the receiver then unregisters itself.
            RestarterService.snoozeReceiverRegistered = false
            service.stopAllAlerts()
            service.startForegroundNotification()
            service.unregisterSnoozeReceiver()
        }
    }
}
