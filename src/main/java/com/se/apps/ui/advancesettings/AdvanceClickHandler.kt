/*
 * Handles clicks on the advance settings screen, chosen by a mode number. Modes 0 and 3 toggle the
 * flash and vibration tests, 1 opens the ringtone picker, 2 toggles the ringtone preview, and any
 * other mode saves the setting the screen was opened for and closes it. It reads switch and slider
 * state from the binding and keeps the running flags on the activity, where SwitchCheckListener
 * also reads them.
 */
package com.se.apps.ui.advancesettings

import android.view.View
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityAdvanceSettingsBinding
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.postAppEvent

class AdvanceClickHandler(private val binding: ActivityAdvanceSettingsBinding,
                          private val activity: AdvanceActivity, private val mode: Int)
    : (Any?) -> Unit {

    /**
     * Builds the same handler with the first two arguments swapped.
     */
    constructor(activity: AdvanceActivity, binding: ActivityAdvanceSettingsBinding, mode: Int) :
        this(binding, activity, mode)

    override fun invoke(view: Any?) {
        view as View
        when(mode) {
            0 -> {
                // A checked rhythm switch means flash type 0 and an unchecked one means 1; the
                // save branch below uses the same mapping.
                val flashType = if (binding.swtFlashRhythm.isChecked) 0 else 1
                activity.isFlashTestRunning = !activity.isFlashTestRunning
                val isRunning = activity.isFlashTestRunning
                // The flash is stopped on every click, so a restart always begins from a stopped
                // flash; when the test is turned off, this stop is the whole action.
                activity.stopFlash()
                if (isRunning) activity.startFlash(flashType)

                binding.btnTestFlash.text = if(activity.isFlashTestRunning) activity.getString(R.string.stop)
                else activity.getString(R.string.test)
            }
            1 -> {
                // A playing preview is stopped and the play icon reset before the picker opens.
                if (activity.isPlaying) {
                    activity.stopPreview()
                    binding.imgPlay.setImageResource(R.drawable.ic_play)
                }
                activity.openRingtonePicker()
            }
            2 -> {
                // The flag is flipped first, and both the sound and the icon follow its new value.
                activity.isPlaying = !activity.isPlaying
                if (activity.isPlaying) activity.playPreview(
                    activity.ringtoneAdapter.value.selected,
                    binding.skbVolume.value)
                else activity.stopPreview()
                if (activity.isPlaying) binding.imgPlay.setImageResource(R.drawable.ic_pause)
                else binding.imgPlay.setImageResource(R.drawable.ic_play)
            }
            3 -> {
                val vibrationType = if (binding.swtVibrationRhythm.isChecked) 0 else 1
                activity.isVibrationTestRunning = !activity.isVibrationTestRunning
                // This mirrors mode 0: toggle the flag, always stop, and restart only when the
                // flag is now on.
                val isRunning = activity.isVibrationTestRunning
                activity.stopVibration()
                if (isRunning) activity.startVibration(vibrationType)

                binding.btnTestVibration.text = if (activity.isVibrationTestRunning) activity.getString(R.string.stop)
                else activity.getString(R.string.test)
            }
            else -> {
                // Only the setting that matches selectedType is copied from the widgets. An
                // unmatched type changes nothing, but the screen still saves and closes.
                when (activity.selectedType) {
                    "level" -> {
                        // Slider floats are truncated, so 80.9 is stored as 80.
                        MyApplication.instance.appSettings.batteryThresholdMax =
                            binding.skbThresholdMax.value.toInt()
                        MyApplication.instance.appSettings.batteryThresholdMin =
                            binding.skbThresholdMin.value.toInt()
                    }
                    "alert_ringtone" -> {
                        MyApplication.instance.appSettings.apply {
                            ringtoneVolume = binding.skbVolume.value.toInt()
                            ringtoneName = activity.ringtoneAdapter.value.selected.name
                        }
                    }
                    "alert_flash" -> MyApplication.instance.appSettings.batteryFlashType =
                        if (binding.swtFlashRhythm.isChecked) 0 else 1
                    "alert_vibration" -> MyApplication.instance.appSettings.batteryVibrationType =
                        if (binding.swtVibrationRhythm.isChecked) 0 else 1
                    "disturb_duration" -> {
                        binding.skbTime.values.apply {
                            MyApplication.instance.appSettings.batteryAlertTimeFrom = get(0)
                            MyApplication.instance.appSettings.batteryAlertTimeTo = get(1)
                        }
                    }
                    "disturb_repeat" -> {
                        // The first enabled repeat option wins; if none is enabled or the list is
                        // empty, the stored value is kept.
                        MyApplication.instance.appSettings.batteryAlertRepeat =
                            activity.repeatOptions.value.firstOrNull { it.isEnabled }
                                ?.intervalMillis ?:
                            MyApplication.instance.appSettings.batteryAlertRepeat
                    }
                }
                // Settings are saved first, then every preview is stopped and the event is posted,
                // and finish comes last.
                CommonUtil.saveAppSettings(activity.activity, MyApplication.instance.appSettings)
                activity.stopPreview()
                activity.stopFlash()
                activity.stopVibration()
                activity.postAppEvent("back_advance_settings")
                activity.finish()
            }
        }
    }
}
