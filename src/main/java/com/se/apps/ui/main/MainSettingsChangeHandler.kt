/*
 * Applies a chosen volume and ringtone name. It stops the current playback, stores both values in
 * the shared app settings and saves them, then updates the activity's volume and shows an ad
 * before going on.
 */
package com.se.apps.ui.main

import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

class MainSettingsChangeHandler(
    val activity: MainActivity
) : (Int, String) -> Unit {
    override fun invoke(selectedVolume: Int, selectedRingtone: String) {
        activity.stopRingtone()
        // The values are set in memory first, so the save that follows writes the new volume and
        // name.
        MyApplication.instance.appSettings.apply {
            ringtoneVolume = selectedVolume
            ringtoneName = selectedRingtone
        }
        CommonUtil.saveAppSettings(
            activity.activity,
            MyApplication.instance.appSettings
        )
        activity.setVolumeAndRingtone(selectedVolume)
        activity.showAdThenProceed()
        // Choosing a ringtone turns the ringtone switch on
        val batteryRingtone = activity.binding.ckbAlertTypeRingtone
        if (!batteryRingtone.isChecked) {
            batteryRingtone.isChecked = true
        }
    }
}
