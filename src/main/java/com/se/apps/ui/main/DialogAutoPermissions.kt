/*
 * Bottom sheet that opens fully expanded with the dialog_request_auto_permission layout. Tapping
 * the allow-auto-start label closes the sheet if it is still showing and then runs the caller's
 * callback, so code in the callback sees the sheet already gone.
 */
package com.se.apps.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.setOnSafeClickListener

class DialogAutoPermissions(ctx: BaseActivity<*, *, *>, val callback: (() -> Unit)) : BottomSheetDialog(ctx, R.style.BottomSheetDialogTheme) {

    private lateinit var btnAllowAutoStart: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the sheet at its full height instead of its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_request_auto_permission, null)
        btnAllowAutoStart = view.findViewById(R.id.lbl_allow_auto_start)
        setContentView(view)

        btnAllowAutoStart.setOnSafeClickListener { _ ->
            if (isShowing) {
                dismiss()
            }
            callback()
        }
    }
}
