package com.se.apps.ui.main

import android.view.View
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

class DialogButtonClickHandler(val app: DialogExitApp, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0x0 -> {
                // The dialog is dismissed only if it is showing, and callback runs either way.
                if (app.isShowing) {
                    app.dismiss()
                }
                app.callback()
            }

            else -> {
                // The rate path never dismisses the dialog. It saves the flag so the rate dialog
                // is not offered again, then runs callback.
                CommonUtil.openAppInStore(app.activity)
                val mApp = MyApplication.getInstance()
                val settings = mApp.appSettings
                settings.dontShowRateDialogAgain = true
                CommonUtil.saveAppSettings(app.activity, settings)
                app.callback()
            }
        }
    }
}
