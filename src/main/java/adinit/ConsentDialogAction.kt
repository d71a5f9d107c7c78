/*
 * Works as a click handler: the view argument is only cast, and all the work uses the stored
 * activity, dialog, flag and callback.
 */
package adinit

import android.app.Dialog
import android.view.View
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

/**
 * Dialog button: opens the app in the store, dismisses the dialog, updates the
 * app settings and runs the optional callback.
 */
class ConsentDialogAction(
    private val activity: BaseActivity<*, *, *>,
    private val dialog: Dialog,
    private val isDontAskAgain: Boolean,
    context: BaseActivity<*, *, *>,
    private val dismissAction: (() -> Unit)?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        CommonUtil.openAppInStore(activity)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // When isDontAskAgain is false and rating is not allowed, the rate dialog is turned off
        // and the settings are saved. The open-ad flag below is set in every case, with no save
        // here.
        if (!isDontAskAgain) {
            if (!MyApplication.getInstance().appSettings.isRatingAllowed()) {
                val appSettings = MyApplication.getInstance().appSettings
                appSettings.setDontShowRateDialogAgain(true)
                CommonUtil.saveAppSettings(activity, appSettings)
            }
        }
        MyApplication.getInstance().appSettings.setIsIgnoredShowingOpenAd(true)
        dismissAction?.invoke()
    }
}
