/*
 * Callback the feedback screen implements for when feedback has been sent.
 */
package com.se.apps.ui.feedback

import com.se.apps.ui.base.BaseView

interface FeedbackView : BaseView{
    fun onFeedbackSent()
}
