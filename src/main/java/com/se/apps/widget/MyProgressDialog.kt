/*
 * Shows dialog_progress on a transparent window. showCancelButton adds a timed cancel: a tap or
 * the timeout, whichever comes first, closes the dialog and calls onCancel once. Because a
 * dismissed dialog stops, closing it also calls onBackground.
 */
package com.se.apps.widget

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.show

/**
 * The loading dialog of BasePresenterImp. Its message view is lbl_msg; onBackground runs when the
 * dialog stops.
 */
class MyProgressDialog(
    context: Context,
    themeResId: Int = 0,
    private val onBackground: (() -> Unit)? = null
) : Dialog(context, themeResId) {

    private val handler = Handler(Looper.getMainLooper())

    init {
        setContentView(R.layout.dialog_progress)
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * Shows the cancel button in the given colour. The loading step ends, once, when the button is
     * tapped or after delayMillis: the dialog closes and onCancel runs.
     */
    fun showCancelButton(delayMillis: Long, color: Int, onCancel: () -> Unit) {
        // The flag makes end run once: a tap after the timeout, or a timeout after a tap, does
        // nothing.
        var ended = false
        val end = {
            if (!ended) {
                ended = true
                // Drops the pending timeout. The handler belongs to this dialog, so null clears
                // only its own posts.
                handler.removeCallbacksAndMessages(null)
                // The dialog may already have been closed, so dismiss is called only while it is
                // showing.
                if (isShowing) dismiss()
                onCancel()
            }
        }
        findViewById<TextView>(R.id.btn_cancel)?.apply {
            setTextColor(color)
            show()
            setOnSafeClickListener { end() }
        }
        handler.postDelayed({ end() }, delayMillis)
    }

    override fun onStop() {
        super.onStop()
        onBackground?.invoke()
    }
}
