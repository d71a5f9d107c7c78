/*
 * Click listener that drops clicks arriving within delayMillis of the last accepted one.
 */
package com.se.apps.util

import android.os.SystemClock
import android.view.View

class SafeOnClickListener(
    private val delayMillis: Long,
    private val callback: (View) -> Unit
) : View.OnClickListener {

    companion object {
        /**
         * This timestamp sits in the companion object, so every instance shares it. An accepted
         * click on one view blocks clicks on all other views for the delay. With a 300 ms delay
         * and a click at 1000, a click at 1200 is dropped and one at 1300 runs.
         */
        private var lastClickTime: Long = 0
    }

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        callback(view)
    }
}
