/*
 * Binds the settings screen to BasePresenterImp with no added behavior.
 */
package com.se.apps.ui.settings

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class SettingsPresenterImp(context: Context) : BasePresenterImp<SettingsView>(context)
