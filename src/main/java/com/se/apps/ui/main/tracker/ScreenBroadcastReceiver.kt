package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Dynamic [BroadcastReceiver] for screen on/off/user-present broadcasts.
 *
 * Registered at runtime in [RestarterService.onStartCommand].
 *
 * @param service The service instance that owns this receiver.
 */
class ScreenBroadcastReceiver(private val service: RestarterService) : BroadcastReceiver() {

    /**
     * Handles screen events.
     *
     * - **Intent.ACTION_SCREEN_ON**: Stops running ringtone, flash, vibration, and repeat job.
     * - **Intent.ACTION_USER_PRESENT** and **Intent.ACTION_SCREEN_OFF**: no action.
     *
     * @param context Context passed to the receiver (may be null).
     * @param intent Screen event intent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                // Only stops the alerts and does not set snoozed, so the next battery broadcast,
                // no longer throttled, can start them again.
                service.stopAllAlerts()
            }
        }
    }
}
