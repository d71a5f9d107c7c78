/*
 * Starts RestarterService directly on every broadcast, whatever its action; a null context returns
 * without starting.
 */
package com.se.apps.ui.main.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RestarterDirectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        with(context) {
            RestarterService.start(this ?: return)
        }
    }
}
