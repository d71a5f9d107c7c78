/*
 * Keeps one alert switch's checked state in the shared app settings. caseId picks the flag: 0 for
 * battery max, 1 for battery min, 2 for ringtone, 3 for flash, and any other id for vibration.
 * Each change is saved at once through CommonUtil with the activity, so the stored settings follow
 * every toggle that reaches this listener. The compound button argument is never read, so it may
 * be null.
 */
package com.se.apps.ui.main

import android.widget.CompoundButton
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

class MainSwitchChangeHandler(
    val activity: MainActivity,
    val caseId: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // An unknown id is not rejected; it falls through to the vibration flag.
        when (caseId) {
            0 -> {
                MyApplication.instance.appSettings.setIsBatteryMaxEnabled(isChecked)
                // Saving right after the setter makes the stored settings match the switch even if
                // the screen closes straight after.
                CommonUtil.saveAppSettings(
                    activity.activity,
                    MyApplication.instance.appSettings
                )
            }

            1 -> {
                MyApplication.instance.appSettings.setIsBatteryMinEnabled(isChecked)
                CommonUtil.saveAppSettings(
                    activity.activity,
                    MyApplication.instance.appSettings
                )
            }

            2 -> {
                MyApplication.instance.appSettings.setIsBatteryRingtoneEnabled(isChecked)
                CommonUtil.saveAppSettings(
                    activity.activity,
                    MyApplication.instance.appSettings
                )
            }

            3 -> {
                MyApplication.instance.appSettings.setIsBatteryFlashEnabled(isChecked)
                CommonUtil.saveAppSettings(
                    activity.activity,
                    MyApplication.instance.appSettings
                )
            }

            else -> {
                // Every id outside 0 to 3, negative ones included, lands here.
                MyApplication.instance.appSettings.setIsBatteryVibrationEnabled(isChecked)
                CommonUtil.saveAppSettings(
                    activity.activity,
                    MyApplication.instance.appSettings
                )
            }
        }
    }
}
