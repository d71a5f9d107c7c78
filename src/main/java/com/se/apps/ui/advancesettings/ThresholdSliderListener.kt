/*
 * Rewrites a battery threshold label whenever a slider changes: type 0 fills the max label and any
 * other type fills the min label. Each label is the localized format string filled with the slider
 * value truncated to an Int.
 */
package com.se.apps.ui.advancesettings

import com.battery.fullchargealarm.R
import com.google.android.material.slider.Slider
import com.se.apps.databinding.ActivityAdvanceSettingsBinding

class ThresholdSliderListener(
    val binding: ActivityAdvanceSettingsBinding,
    val activity: AdvanceActivity,
    val type: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        updateThreshold(slider, value)
    }

    fun updateThreshold(slider: Slider, value: Float) {
        when (type) {
            0 -> {
                // The format string must accept an integer argument. For example, a value of 80.7
                // is formatted as 80.
                binding.lblThresholdMax.text =
                    String.format(
                        activity.getString(R.string.battery_threshold_max),
                        value.toInt()
                    )
            }

            else -> {
                // fromUser is ignored, so values set from code update the label too.
                binding.lblThresholdMin.text =
                    String.format(
                        activity.getString(R.string.battery_threshold_min),
                        value.toInt()
                    )
            }
        }
    }
}
