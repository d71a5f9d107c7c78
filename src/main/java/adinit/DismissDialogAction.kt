/*
 * A click handler that closes its dialog only while it is showing; the mode value picks between
 * two branches with the same effect.
 */
package adinit

import android.app.Dialog
import android.view.View

class DismissDialogAction(
    private val dialog: Dialog,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when (mode) {
            0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            else -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
