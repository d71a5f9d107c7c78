/*
 * Routes UI callbacks by a fixed mode number. Each instance pairs one mode with one target, and
 * invoke casts both the target and the incoming message to the types that mode expects before
 * acting. The modes cover refreshing the ringtone preview, confirming the permission dialog,
 * passing app events to views, uploading feedback to Firestore, starting billing, closing the
 * success screen, an app open ad callback and a snooze demo dialog. Any other mode treats the
 * target as a View handler.
 */
package com.se.apps.ui.advancesettings

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.firestore.FirebaseFirestore
import com.se.apps.data.interactor.RemoveAdsAction
import com.se.apps.data.model.AppEventModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.feedback.FeedbackActivity
import com.se.apps.ui.main.DialogAutoPermissions
import com.se.apps.ui.main.FunctionCallbackAdapter
import com.se.apps.ui.main.MainMenuFeedbackHandler
import com.se.apps.ui.main.MainView
import com.se.apps.ui.removeads.RemoveAdsActivity
import com.se.apps.ui.removeads.RemoveAdsView
import com.se.apps.ui.success.SuccessActivity
import com.se.apps.util.DialogUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.isNetworkConnected
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.showToast
import adinit.DismissDialogAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The casts are unchecked, so a target of the wrong type is only caught when invoke runs, where it
 * throws ClassCastException, and not when the object is built.
 */
class ActionDispatcher(private val what: Int, private val ref: Any?) : (Any?) -> Unit {

    override fun invoke(msg: Any?) {
        when(what) {
            0 -> {
                msg as RingtoneModel
                ref as AdvanceActivity
                // Only a preview that is already playing is restarted, with the new ringtone at
                // the current volume slider value; an idle preview stays silent.
                if (ref.isPlaying) {
                    ref.stopPreview()
                    ref.playPreview(msg, ref.binding.skbVolume.value)
                }
            }
            1 -> {
                msg as View
                ref as DialogAutoPermissions
                // The callback runs before the dismiss, and the dismiss is skipped if the dialog
                // is already closed.
                ref.callback()
                if (ref.isShowing) ref.dismiss()
            }
            2 -> (ref as MainView).showAppEvent(msg as AppEventModel)
            3 -> {
                msg as View
                ref as FeedbackActivity
                // The text is trimmed first, so input made only of spaces counts as blank and
                // shows the feedback_desc toast.
                val userFeedback = ref.binding.txtFeedback.text.toString().trim()
                if (userFeedback.isNotBlank()) {
                    if (ref.isNetworkConnected()) {
                        val presenter = ref.presenter
                        val view = presenter.view
                        // With no attached view, nothing is sent and no toast appears.
                        if (view != null) {
                            presenter.showProgressDialog()
                            val osVersion = Build.VERSION.RELEASE
                            // The clock is cut to whole seconds before it is formatted. Two sends
                            // from the same device within one second therefore get the same
                            // document path, and the second set replaces the first.
                            val seconds = (System.currentTimeMillis() / 1000L).toInt()
                            val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                            var date = Date()
                            try {
                                date = Date(seconds * 1000L)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                            val time = format.format(date)
                            val device = "${Build.MANUFACTURER}-${Build.MODEL}"
                            val language =
                                "${Locale.getDefault().displayLanguage}-${Locale.getDefault().language}"
                            // Document id: app version, send time and device
                            val documentPath = "1.2.1-$time-$device"
                            val data = HashMap<String, Any?>()
                            data["feedback"] = userFeedback
                            data["app_version"] = "1.2.1"
                            data["device"] = device
                            data["os_version"] = osVersion
                            data["language"] = language
                            data["time"] = time
                            // On success the result goes to FunctionCallbackAdapter wrapping
                            // MainMenuFeedbackHandler; on failure only the progress dialog opened
                            // above is closed.
                            val task = FirebaseFirestore.getInstance().a().document(documentPath).set(data)
                            task.addOnSuccessListener(
                                FunctionCallbackAdapter(2, MainMenuFeedbackHandler(presenter, 1, view)))
                            task.addOnFailureListener { presenter.dismissDialog() }
                        }
                    } else
                        ref.showToast(R.string.no_network, false)
                }
                else
                    ref.showToast(R.string.feedback_desc, false)

            }
            4 -> {
                msg as View
                ref as RemoveAdsActivity
                // Without a network only a toast is shown. With a network and an attached view,
                // RemoveAdsAction is passed to startConnection as the billing connection listener.
                if (ref.isNetworkConnected()) {
                    val presenter = ref.presenter
                    val activity = ref.activity
                    if (presenter.view != null) {
                        val iapInteractor = presenter.iapInteractor
                        iapInteractor.billingClient.startConnection(
                            RemoveAdsAction(activity, iapInteractor, false))
                    }
                }
                else
                    ref.showToast(R.string.no_network, false)
            }
            5 -> {
                msg as AppEventModel
                ref as RemoveAdsView
                ref.onAppEvent(msg)
            }
            // This is the SettingsView in ui.settings, not the one in this package.
            6 -> (ref as com.se.apps.ui.settings.SettingsView).onAppEvent(msg as AppEventModel)
            7 -> {
                msg as View
                ref as SuccessActivity
                MyApplication.instance.adsManager.apply {
                    // The native ad stored under alarmEnabledKey is destroyed before the screen
                    // finishes.
                    destroyNativeAd(alarmEnabledKey)
                }
                ref.finish()
            }
            8 -> {
                msg as AppOpenAd
                ref as (() -> Unit)
                ref()
            }
            9 -> {
                msg as View
                ref as Context
                // With isCancelable the dialog also closes on back.
                val dialog = DialogUtil.createDialog(ref, R.layout.dialog_demo_snooze,
                    isCancelable = true)
                val ok = dialog.findViewById<TextView>(R.id.btn_ok)
                val close = dialog.findViewById<ImageView>(R.id.img_close)

                ok.setOnSafeClickListener(DismissDialogAction(dialog, 0))
                close.setOnSafeClickListener(DismissDialogAction(dialog, 1))
                if(!dialog.isShowing) dialog.show()
            }
            else -> {
                // Every mode not listed above lands here: ref must be a View handler and is called
                // with the clicked view.
                msg as View
                ref as (View) -> Unit
                ref(msg)
            }

        }
    }

}
