/*
 * Presenter for the feedback screen with no behaviour beyond its base.
 */
package com.se.apps.ui.feedback

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class FeedbackPresenterImp(context: Context) : BasePresenterImp<FeedbackView>(context)
