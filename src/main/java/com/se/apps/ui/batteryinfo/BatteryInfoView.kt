/*
 * Marks the battery-info screen as a view its presenter can drive.
 */
package com.se.apps.ui.batteryinfo

import com.se.apps.ui.base.BaseView

interface BatteryInfoView : BaseView
