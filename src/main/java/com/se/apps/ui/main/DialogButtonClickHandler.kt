/*
 * Click action for the two buttons of DialogExitApp, chosen by kind. Kind 0 closes the dialog if
 * it is showing and runs its callback. Any other kind opens the store page, sets
 * dontShowRateDialogAgain in the app settings, saves them and runs the callback, without
 * dismissing the dialog on that path.
 */
package com.se.apps.ui.main

import android.view.View
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

class DialogButtonClickHandler(val dialog: DialogExitApp, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0x0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                dialog.callback()
            }

            else -> {
                CommonUtil.openAppInStore(dialog.activity)
                val settings = MyApplication.getInstance().appSettings
                settings.dontShowRateDialogAgain = true
                CommonUtil.saveAppSettings(dialog.activity, settings)
                dialog.callback()
            }
        }
    }
}
