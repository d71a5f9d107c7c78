package com.se.apps.ui.main.tracker

import android.media.AudioManager
import com.se.apps.util.extension.getRingtones
import com.se.apps.util.extension.vibrator

// Supplies the lazily created values of RestarterService, picked by index.
class RestarterServiceSupplier(
    private val service: RestarterService,
    private val index: Int
) : () -> Any? {
    /**
     * Index 0 reads audioManager for the music stream's maximum volume; 1 to 6 build the
     * listed objects; any other index returns the audio manager.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> service.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            1 -> getRingtones(service)
            2 -> service.applicationContext.vibrator
            3 -> PowerBroadcastReceiver(service)
            4 -> BatteryLevelReceiver(service)
            5 -> ScreenBroadcastReceiver(service)
            6 -> SnoozeStateReceiver(service)
            else -> service.audioManager
        }
    }
}
