/*
 * Presenter for the device-info screen, adding nothing to its base presenter.
 */
package com.se.apps.ui.deviceinfo

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class DeviceInfoPresenterImp(context: Context) : BasePresenterImp<DeviceInfoView>(context){
}
