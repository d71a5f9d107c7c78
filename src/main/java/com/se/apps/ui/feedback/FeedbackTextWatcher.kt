/*
 * Greys the submit button while the feedback field is empty and gives it the accent background
 * once it holds any text, checking the field itself rather than the callback's argument.
 */
package com.se.apps.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import com.battery.fullchargealarm.R

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        (if (activity.binding.txtFeedback.text.toString().isEmpty()) {
            R.drawable.btn_grey_round
        } else {
            R.drawable.btn_accent_round
        }).also { activity.binding.btnSubmit.setBackgroundResource(it) }
    }
}
