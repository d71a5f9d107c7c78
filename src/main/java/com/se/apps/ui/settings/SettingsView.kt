/*
 * View contract adding onAppEvent, which SettingsActivity implements to relabel its controls.
 */
package com.se.apps.ui.settings

import com.se.apps.data.model.AppEventModel
import com.se.apps.ui.base.BaseView

interface SettingsView : BaseView {
    fun onAppEvent(eventData: AppEventModel)
}
