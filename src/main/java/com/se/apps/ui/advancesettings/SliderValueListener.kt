/*
 * Mirrors a slider's value as a whole number in a label. Type 0 writes to lblSliderValue in the
 * screen binding, and any other type writes to a plain TextView. targetView must match the type,
 * because the cast only fails when the value first changes.
 */
package com.se.apps.ui.advancesettings

import android.widget.TextView
import com.google.android.material.slider.Slider
import com.se.apps.databinding.ActivityAdvanceSettingsBinding

class SliderValueListener(
    val type: Int,
    val targetView: Any
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        updateText(slider, value)
    }

    fun updateText(slider: Slider, value: Float) {
        when (type) {
            // toInt() truncates, so a value of 4.9 shows as "4".
            0 -> (targetView as ActivityAdvanceSettingsBinding).lblSliderValue.text = value.toInt()
                .toString()

            else -> (targetView as TextView).text = value.toInt().toString()
        }
    }
}
