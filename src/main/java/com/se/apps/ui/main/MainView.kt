/*
 * Callbacks through which the main presenter shows a count and an app event; both values may be
 * null.
 */
package com.se.apps.ui.main

import com.se.apps.data.model.AppEventModel
import com.se.apps.ui.base.BaseView

interface MainView : BaseView {
    fun showCount(count: Int?)
    fun showAppEvent(appEvent: AppEventModel?)
}
