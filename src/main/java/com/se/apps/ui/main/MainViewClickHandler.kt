/*
 * Handles clicks on the main screen's views, picking the action by caseId and ignoring the clicked
 * view. Most cases open an advanced settings section by key, or turn the alert on or off, and then
 * log an event through MainActivity.trackEvent. Others start the battery or device info screens,
 * show the upgrade dialog, or open a store search for the publisher. Ids 3 and 4 do the same
 * thing, and so do 9 and 10, so two views can share one action.
 */
package com.se.apps.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.battery.fullchargealarm.R
import com.se.apps.ui.batteryinfo.BatteryInfoActivity
import com.se.apps.ui.deviceinfo.DeviceInfoActivity
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.showToast

class MainViewClickHandler(
    val activity: MainActivity,
    val caseId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseId) {
            0 -> {
                // When isAdsAllowed is true, a toast with R.string.activated is shown instead of
                // the upgrade dialog, and no event is logged.
                if (MyApplication.instance.appSettings.isAdsAllowed) {
                    activity.showToast(R.string.activated, false)
                } else {
                    activity.showUpgradeDialog()
                }
            }

            1 -> {
                // The key string picks the settings section to open; the event is logged after the
                // screen is asked to open.
                activity.openAdvanceSettings("disturb_repeat")
                MainActivity.trackEvent("click_dont_disturb_repeat")
            }

            2 -> {
                activity.openAdvanceSettings("disturb_duration")
                MainActivity.trackEvent("click_dont_disturb_time")
            }

            3 -> {
                // Info screens are started from activity.activity, and no event is logged for
                // them.
                val context = activity.activity
                val intent = Intent(context, BatteryInfoActivity::class.java)
                context.startActivity(intent)
            }

            4 -> {
                val context = activity.activity
                val intent = Intent(context, BatteryInfoActivity::class.java)
                context.startActivity(intent)
            }

            5 -> {
                val context = activity.activity
                val intent = Intent(context, DeviceInfoActivity::class.java)
                context.startActivity(intent)
            }

            6 -> {
                activity.showUpgradeDialog()
                MainActivity.trackEvent("click_upgrade_pro")
            }

            7 -> {
                val context: Context? = activity.activity
                if (context != null) {
                    // The publisher name is URL-encoded so that spaces survive inside the search
                    // query of both links.
                    val developer = Uri.encode("Sample Publisher")
                    try {
                        // The market link is tried first; only ActivityNotFoundException leads to
                        // the web link, and a failure of that second start is not caught.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:$developer")
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        // Falls back to the web store when no market app can handle the link
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/search?q=pub:$developer")
                            )
                        )
                    }
                }
                // The event is logged even when the context was null and nothing was opened.
                MainActivity.trackEvent("click_more_apps")
            }

            8 -> {
                // toggleAlert takes "off" here and "on" in case 13.
                activity.toggleAlert("off")
                MainActivity.trackEvent("turn_off_battery_alarm")
            }

            9 -> {
                activity.openAdvanceSettings("level")
                MainActivity.trackEvent("click_battery_level")
            }

            10 -> {
                activity.openAdvanceSettings("level")
                MainActivity.trackEvent("click_battery_level")
            }

            11 -> {
                activity.openAdvanceSettings("alert_ringtone")
                MainActivity.trackEvent("click_alarm_type_ringtone")
            }

            12 -> {
                activity.openAdvanceSettings("alert_flash")
                MainActivity.trackEvent("click_alarm_type_flash")
            }

            13 -> {
                activity.toggleAlert("on")
                MainActivity.trackEvent("turn_on_battery_alarm")
            }

            else -> {
                // Any id outside 0 to 13 opens the vibration settings.
                activity.openAdvanceSettings("alert_vibration")
                MainActivity.trackEvent("click_alarm_type_vibration")
            }
        }
    }
}
