/*
 * Presenter for the battery screen, adding nothing to the base presenter.
 */
package com.se.apps.ui.batteryinfo

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class BatteryInfoPresenterImp(context: Context) :
    BasePresenterImp<BatteryInfoView>(context)
