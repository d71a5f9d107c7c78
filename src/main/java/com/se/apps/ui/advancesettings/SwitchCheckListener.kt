/*
 * Reacts to switch changes on the advance settings screen. Modes 0 and 1 move a running flash or
 * vibration test to the newly chosen rhythm, and any other mode copies the checked state onto a
 * Chip.
 */
package com.se.apps.ui.advancesettings

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * target is typed as KeyEvent.Callback so one class can hold either the activity or a Chip; mode
 * decides which cast is made.
 */
class SwitchCheckListener(private val target: KeyEvent.Callback, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                target as AdvanceActivity
                if (target.isFlashTestRunning) {
                    target.stopFlash()
                    // Checked selects type 0 and unchecked selects type 1, matching the click
                    // handler.
                    target.startFlash(if (isChecked) 0 else 1)
                }
                else
                    target.stopFlash()
            }
            1 -> {
                target as AdvanceActivity
                if (target.isVibrationTestRunning) {
                    target.stopVibration()
                    target.startVibration(if (isChecked) 0 else 1)
                }
                else
                    target.stopVibration()
            }
            else -> {
                // Setting the chip's state runs the chip's own listeners
                val chip = target as Chip
                chip.isChecked = isChecked
            }
        }
    }
}
