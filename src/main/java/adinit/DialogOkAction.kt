package adinit

import android.app.Dialog
import android.view.View
import com.google.android.material.slider.Slider
import com.se.apps.ui.main.RingtoneAdapter

/**
 * Dialog OK button: dismisses the dialog, then passes the slider value and the
 * selected ringtone to the listener.
 */
class DialogOkAction(
    private val dialog: Dialog,
    private val okListener: (Int, String) -> Unit,
    private val slider: Slider,
    private val adapter: RingtoneAdapter
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Throws ClassCastException if p1 is not a View.
        p1 as View
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Float.toInt truncates toward zero, e.g. a slider value of 3.7 is passed as 3.
        okListener.invoke(
            slider.getValue().toInt(),
            adapter.selected.name
        )
    }
}
