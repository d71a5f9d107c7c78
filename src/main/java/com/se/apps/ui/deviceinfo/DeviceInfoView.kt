/*
 * Marks the device-info screen as a view its presenter can drive.
 */
package com.se.apps.ui.deviceinfo

import com.se.apps.ui.base.BaseView

interface DeviceInfoView : BaseView
