/*
 * View contract for the advance settings presenter, adding nothing to BaseView.
 */
package com.se.apps.ui.advancesettings

import com.se.apps.ui.base.BaseView

interface SettingsView: BaseView
