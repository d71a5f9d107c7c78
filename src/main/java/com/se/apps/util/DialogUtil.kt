/*
 * Builds a titleless Dialog from a layout resource. The dialog has a transparent window
 * background, a fixed width taken from dimen_340 and wrap-content height. It is returned unshown.
 */
package com.se.apps.util

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import com.battery.fullchargealarm.R

object DialogUtil {
    fun createDialog(context: Context?, layoutResId: Int, isCancelable: Boolean): Dialog {
        val dialog = Dialog(context)
        // The window feature must be requested before setContentView, because Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(layoutResId)
        dialog.window?.also { dialogWindow ->
            val width = context?.resources?.getDimension(R.dimen.dimen_340)?.toInt() ?: 0
            dialogWindow.setLayout(
                width,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.setCancelable(isCancelable)

        return dialog
    }
}
