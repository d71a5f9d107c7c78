/*
 * A click handler whose view argument is only cast; mode 0 and every other mode take the same
 * steps.
 */
package adinit

import android.app.Dialog
import android.view.View

/**
 * Dismisses the dialog if it is showing, then runs the optional callback.
 */
class DialogDismissAction(
    private val dialog: Dialog,
    private val dismissAction: (() -> Unit)?,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when (mode) {
            0 -> {
                // The isShowing check stops a second click from dismissing a dialog that is
                // already closed; the callback runs either way.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                dismissAction?.invoke()
            }
            else -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                dismissAction?.invoke()
            }
        }
    }
}
