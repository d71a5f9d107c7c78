/*
 * Wraps several setup and action steps for the advanced settings screen in one function object,
 * with the constructor's type choosing the step. Type 0 stops preview and flash, restores the
 * status bar, posts an analytics event and finishes the activity. Types 1 to 5 return the audio
 * manager, the maximum music volume, the ringtone list, a ringtone adapter and the vibrator. Every
 * other type builds the fixed list of alarm repeat intervals. invoke returns Any?, so each caller
 * must cast the result to the type it expects.
 */
package com.se.apps.ui.advancesettings

import android.media.AudioManager
import com.battery.fullchargealarm.R
import com.se.apps.data.model.AlarmRepeatModel
import com.se.apps.ui.main.RingtoneAdapter
import com.se.apps.util.extension.audioManager
import com.se.apps.util.extension.getRingtones
import com.se.apps.util.extension.vibrator
import com.se.apps.util.extension.postAppEvent

class AdvanceTask(
    val activity: AdvanceActivity,
    val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                with(activity) {
                    // Preview and flash are stopped before finish() is called, so they end while
                    // the activity is still running.
                    stopPreview()
                    stopFlash()
                    backStatusBar()
                    postAppEvent("back_advance_settings")
                    finish()
                }
            }

            1 -> {
                // The manager is taken from the application context rather than from the activity.
                activity.applicationContext.audioManager
            }

            2 -> {
                // Reads through activity.audioManager.value and returns the highest volume index
                // of the music stream as an Int.
                with(activity.audioManager) {
                    value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                }
            }

            3 -> {
                getRingtones(activity)
            }

            4 -> {
                with(activity) {
                    // Needs activity.ringtones.value to be available first. Item actions are
                    // routed through an ActionDispatcher built with type 0.
                    RingtoneAdapter(
                        activity,
                        ringtones.value,
                        ActionDispatcher(0, activity)
                    )
                }
            }

            5 -> {
                activity.applicationContext.vibrator
            }

            else -> {
                with(activity) {
                    // The intervals are in milliseconds, ascending from 30 s to 15 min, and label
                    // holds the display text. For example, 2 * 60 * 1000 = 120000 ms.
                    listOf(
                        AlarmRepeatModel().apply {
                            intervalMillis = 30 * 1000L
                            label = getString(R.string.alarm_frequency_30s)
                        },
                        AlarmRepeatModel().apply {
                            intervalMillis = 45 * 1000L
                            label = getString(R.string.alarm_frequency_45s)
                        },
                        AlarmRepeatModel().apply {
                            intervalMillis = 60 * 1000L
                            label = getString(R.string.alarm_frequency_1m)
                        },
                        AlarmRepeatModel().apply {
                            intervalMillis = 2 * 60 * 1000L
                            label = getString(R.string.alarm_frequency_2m)
                        },
                        AlarmRepeatModel().apply {
                            intervalMillis = 5 * 60 * 1000L
                            label = getString(R.string.alarm_frequency_5m)
                        },
                        AlarmRepeatModel().apply {
                            intervalMillis = 10 * 60 * 1000L
                            label = getString(R.string.alarm_frequency_10m)
                        },
                        AlarmRepeatModel().apply {
                            // 15 * 60 * 1000L = 900000 ms is the largest of the seven intervals.
                            intervalMillis = 15 * 60 * 1000L
                            label = getString(R.string.alarm_frequency_15m)
                        }
                    )
                }
            }
        }
    }
}
