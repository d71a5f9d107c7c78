package com.se.apps.ui.main.tracker

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

// Starts the player again after each completion until it has played five times.
class LoopCompletionListener(
    private val counter: Ref.IntRef,
    private val service: RestarterService,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        // Starting from zero, the fifth completion makes the count 5 and playback stays stopped.
        counter.element++
        if (counter.element < 5) {
            service.mediaPlayer?.start()
        }
    }
}
