/*
 * Bottom sheet built from the dialog_exit_app layout, with an exit button and a rate button.
 * Clicks on both buttons go to DialogButtonClickHandler, and the caller's callback runs after
 * either button's action and after back is pressed. The activity field keeps the BaseActivity
 * passed in, so the handler can open the store and save settings from it.
 */
package com.se.apps.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.battery.fullchargealarm.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.setOnSafeClickListener

class DialogExitApp(ctx: BaseActivity<*, *, *>, val callback: (() -> Unit)
) : BottomSheetDialog(ctx, R.style.BottomSheetDialogTheme) {

    private lateinit var btnRate: TextView
    private lateinit var btnExit: TextView

    /**
     * Exposes the BaseActivity as an AppCompatActivity for DialogButtonClickHandler to pass to
     * CommonUtil.
     */
    val activity: AppCompatActivity = ctx

    override fun onBackPressed() {
        // The callback runs after the default back handling, so pressing back ends the same way as
        // the exit button.
        super.onBackPressed()
        callback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_exit_app, null)
        btnRate = view.findViewById(R.id.btn_rate)
        btnExit = view.findViewById(R.id.btn_exit)

        setContentView(view)
        // 0 closes the dialog, 1 opens the store page
        btnExit.setOnSafeClickListener(DialogButtonClickHandler(this, 0))
        btnRate.setOnSafeClickListener(DialogButtonClickHandler(this, 1))
    }
}
