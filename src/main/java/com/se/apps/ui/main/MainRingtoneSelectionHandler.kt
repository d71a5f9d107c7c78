/*
 * Turns ringtone events, each carrying a preview flag and a volume percent, into play and stop
 * calls on the activity.
 */
package com.se.apps.ui.main

import com.se.apps.data.model.RingtoneModel

class MainRingtoneSelectionHandler(
    val activity: MainActivity,
    val caseId: Int
) : (RingtoneModel, Boolean, Float) -> Unit {
    override fun invoke(
        ringtoneModel: RingtoneModel,
        isPreview: Boolean,
        volumePercent: Float
    ) {
        when (caseId) {
            0 -> {
                // Id 0 ignores non-preview events and restarts playback for a preview by stopping
                // first.
                if (isPreview) {
                    activity.stopRingtone()
                    activity.playRingtone(ringtoneModel, volumePercent)
                }
            }

            else -> {
                // Other ids play without stopping first and stop on any non-preview event.
                if (isPreview) {
                    activity.playRingtone(ringtoneModel, volumePercent)
                } else {
                    activity.stopRingtone()
                }
            }
        }
    }
}
