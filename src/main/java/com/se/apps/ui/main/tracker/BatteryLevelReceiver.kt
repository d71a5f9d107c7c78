package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.se.apps.util.MyApplication

/**
 * Dynamic [BroadcastReceiver] for `ACTION_BATTERY_CHANGED`.
 *
 * Registered at runtime in [RestarterService.onStartCommand].
 *
 * @param service The service instance that owns this receiver and receives battery checks.
 */
class BatteryLevelReceiver(private val service: RestarterService) : BroadcastReceiver() {

    /**
     * Dispatches battery level checks to [RestarterService.checkBatteryLevel].
     *
     * While the service's repeat job is pending, the check is skipped until at least
     * one repeat interval has passed since [RestarterService.lastCheckSeconds].
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val job = service.repeatJob
        // Broadcasts are throttled only while a repeat job exists and passes this state check;
        // otherwise every broadcast runs a check.
        if (job != null && job.isActive) {

            val elapsedSeconds = (System.currentTimeMillis() / 1000).toInt() - service.lastCheckSeconds
            // An interval of 60000 ms is 60 s. With the last check at 1000 s and now at 1030 s, 30
            // is below 60, so the broadcast is dropped.
            if (elapsedSeconds < (MyApplication.getInstance().appSettings.repeatIntervalMillis() / 1000).toInt()) {
                return
            }
        }
        RestarterService.checkBatteryLevel(service, intent)
    }
}
