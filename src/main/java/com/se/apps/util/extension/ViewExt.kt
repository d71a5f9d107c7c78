/*
 * View helpers: show and hide through VISIBLE and GONE, resolve a colour resource for text, colour
 * a circular progress indicator by battery level, and attach a debounced click listener.
 */
package com.se.apps.util.extension

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.battery.fullchargealarm.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.se.apps.util.SafeOnClickListener

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun TextView.setTextColorRes(@ColorRes resId: Int) =
    setTextColor(ContextCompat.getColor(context, resId))

/**
 * Levels 0–15 use the low colour and 16–49 the normal colour. Anything else, including negatives
 * or values above 100, uses the OK colour; for example, 15 is low and 16 is normal.
 */
fun setBatteryProgressColor(view: CircularProgressIndicator, level: Int) {
    when (level) {
        in 0..15 -> view.setIndicatorColor(ContextCompat.getColor(view.context, R.color.colorBatteryPercentageLow))
        in 16..49 -> view.setIndicatorColor(ContextCompat.getColor(view.context, R.color.colorBatteryPercentageNormal))
        else -> view.setIndicatorColor(ContextCompat.getColor(view.context, R.color.colorBatteryPercentageOK))
    }
}

fun View.setOnSafeClickListener(onClickListener: (view: View) -> Unit) {
    // Clicks within 300 ms of the last accepted one are dropped. The timestamp is shared across
    // all SafeOnClickListener instances.
    setOnClickListener(SafeOnClickListener(300L, onClickListener))
}
