package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Dynamic [BroadcastReceiver] for power connection/disconnection broadcasts.
 *
 * Registered at runtime in [RestarterService.onStartCommand].
 *
 * @param service The service instance that owns this receiver.
 */
class PowerBroadcastReceiver(private val service: RestarterService) : BroadcastReceiver() {

    /**
     * Handles power connected / disconnected broadcasts.
     *
     * - **CONNECTED**: Stops running ringtone, flash, vibration, and repeat job.
     *   Removes the snooze action if shown. Sets [RestarterService.charging] to `true`.
     * - **DISCONNECTED**: Stops running ringtone, flash, vibration, and repeat job.
     *   Removes the snooze action if shown. Sets [RestarterService.charging] to `false`.
     *
     * In both cases [RestarterService.snoozed] is reset.
     *
     * @param context Context passed to the receiver (may be null).
     * @param intent Should contain [Intent.ACTION_POWER_CONNECTED] or
     *   [Intent.ACTION_POWER_DISCONNECTED].
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                // Any change of plug state ends the current alert sequence and its repeat chain.
                service.stopAllAlerts()
                if (RestarterService.snoozeReceiverRegistered) {
                    // The flag is cleared before the rebuild so the notification drops the snooze
                    // action.
                    RestarterService.snoozeReceiverRegistered = false
                    service.startForegroundNotification()
                    service.unregisterSnoozeReceiver()
                }
                // checkBatteryLevel reads this, so the battery counts as charging even when a
                // battery intent's status says otherwise.
                service.charging = true
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                service.stopAllAlerts()
                if (RestarterService.snoozeReceiverRegistered) {
                    RestarterService.snoozeReceiverRegistered = false
                    service.startForegroundNotification()
                    service.unregisterSnoozeReceiver()
                }
                service.charging = false
            }

            else -> return
        }

        // A new plug state lifts snooze, so the next battery check can alert again.
        RestarterService.snoozed = false
    }
}
