/*
 * A remove-ads screen view that receives app events through onAppEvent.
 */
package com.se.apps.ui.removeads

import com.se.apps.data.model.AppEventModel
import com.se.apps.ui.base.BaseView

interface RemoveAdsView : BaseView {
    fun onAppEvent(model: AppEventModel)
}
