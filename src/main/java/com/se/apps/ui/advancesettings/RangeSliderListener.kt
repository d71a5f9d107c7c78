/*
 * Keeps the alert time label in step with a two-thumb range slider, writing both thumb values,
 * truncated to whole numbers, into the alert_time_desc text on every change.
 */
package com.se.apps.ui.advancesettings

import com.battery.fullchargealarm.R
import com.google.android.material.slider.RangeSlider
import com.se.apps.databinding.ActivityAdvanceSettingsBinding

class RangeSliderListener(private val binding: ActivityAdvanceSettingsBinding,
                          private val activity: AdvanceActivity,
                          private val slider: RangeSlider) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) =
        updateLabel(slider)

    // The label is always built from the slider this listener was created for
    private fun updateLabel(slider: RangeSlider) {
        // The slider needs at least two values; thumbs at 22.7 and 7.0 show as 22 and 7.
        binding.lblTime.text = String.format(activity.getString(R.string.alert_time_desc),
            (this.slider.values[0].toInt()).toString(), (this.slider.values[1].toInt()).toString())
    }
}
