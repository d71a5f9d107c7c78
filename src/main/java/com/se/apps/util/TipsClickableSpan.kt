package com.se.apps.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.battery.fullchargealarm.R

class TipsClickableSpan :ClickableSpan(){
    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isFakeBoldText=true
        // No context is held here, so the color is resolved with the application's context.
        ds.color = ContextCompat.getColor(MyApplication.getInstance(),R.color.blue)
    }


}
