/*
 * Routes a one-argument callback by caseId and ignores the event itself. Id 0 treats owner and
 * payload as MainActivity and MenuItem and forwards the item. Any other id treats them as feedback
 * presenter and view, dismissing the dialog before reporting the feedback as sent.
 */
package com.se.apps.ui.main

import android.view.MenuItem
import com.se.apps.ui.feedback.FeedbackPresenterImp
import com.se.apps.ui.feedback.FeedbackView

class MainMenuFeedbackHandler(
    val owner: Any,
    val caseId: Int,
    val payload: Any
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (caseId) {
            0 -> {
                // A payload or owner of another type throws ClassCastException here.
                val menuItem = payload as MenuItem
                val activity = owner as MainActivity
                activity.onOptionsItemSelected(menuItem)
            }

            else -> {
                val presenter = owner as FeedbackPresenterImp
                val view = payload as FeedbackView
                presenter.dismissDialog()
                view.onFeedbackSent()
            }
        }
    }
}
