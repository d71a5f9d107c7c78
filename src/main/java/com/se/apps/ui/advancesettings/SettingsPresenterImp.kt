/*
 * Presenter for this package's SettingsView, adding nothing to BasePresenterImp.
 */
package com.se.apps.ui.advancesettings

import android.content.Context

import com.se.apps.ui.base.BasePresenterImp

class SettingsPresenterImp(context: Context) : BasePresenterImp<SettingsView>(context)
