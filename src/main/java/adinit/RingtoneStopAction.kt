/*
 * A click handler that stops playback when the shared flag says a ringtone is playing. It tells
 * the play callback, passing the selected ringtone and slider value, and resets the button icon.
 * It then always runs onAddRingtone.
 */
package adinit

import android.view.View
import android.widget.ImageView
import com.battery.fullchargealarm.R
import com.google.android.material.slider.Slider
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.main.RingtoneAdapter
import kotlin.jvm.internal.Ref

class RingtoneStopAction(
    private val isPlaying: Ref.BooleanRef,
    private val onRingtonePlay: (RingtoneModel, Boolean, Float) -> Unit,
    private val ringtoneAdapter: RingtoneAdapter,
    private val slider: Slider,
    private val btnPlay: ImageView,
    private val onAddRingtone: () -> Unit
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        if (isPlaying.element) {
            // The flag is cleared first, so the callback receives false.
            isPlaying.element = false
            onRingtonePlay(
                ringtoneAdapter.selected,
                isPlaying.element,
                slider.getValue()
            )
            btnPlay.setImageResource(R.drawable.ic_play)
        }
        onAddRingtone()
    }
}
