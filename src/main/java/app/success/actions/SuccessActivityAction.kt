package app.success.actions

import com.se.apps.ui.success.SuccessActivity
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.hide

/**
 * Callbacks of SuccessActivity: mode 0 finishes the activity, any other mode
 * logs the result of the battery optimization permission request.
 */
class SuccessActivityAction(
    private val activity: SuccessActivity,
    private val mode: Int
) : Function0<Unit> {
    /**
     * Mode 0 only finishes the activity and logs no event.
     */
    override fun invoke() {
        when (mode) {
            0 -> { // finish activity
                activity.finish()
            }
            else -> { // battery optimization permission result
                // The tips label is hidden only when the exemption is granted. The granted and
                // denied outcomes each log their own event.
                if (activity.isBatteryOptimizationIgnored()) {
                    activity.binding.lblTips.hide()
                    MyApplication.getInstance().eventTracking.logEvent("permission_battery_optimization_granted")
                } else {
                    MyApplication.getInstance().eventTracking.logEvent("permission_battery_optimization_denied")
                }
            }
        }
    }
}
