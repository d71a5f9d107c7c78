package consent

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.google.android.ump.UserMessagingPlatform
import com.se.apps.ui.feedback.FeedbackActivity
import com.se.apps.ui.language.LanguageActivity
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.DialogUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.SharedPreferencesUtil
import com.se.apps.util.extension.setOnSafeClickListener
import adinit.ConsentDialogAction
import adinit.DialogDismissAction

class SettingsClickAction(
    private var sourceActivity: SettingsActivity,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val context = sourceActivity.activity
                context.startActivity(Intent(context, LanguageActivity::class.java))
            }

            1 -> {
                val context = this.sourceActivity.activity
                // The rating path runs only when the activity reference is non-null; otherwise the
                // click does nothing.
                if (context != null) {
                    // The stored counter is raised only while below 2, so it caps at 2. For
                    // example, 0 becomes 1, 1 becomes 2, and 2 stays 2. The dialog itself is shown
                    // regardless of the count.
                    if (CommonUtil.getRateDialogCount(context) < 2) {
                        val count = CommonUtil.getRateDialogCount(context)
                        SharedPreferencesUtil.putValue(
                            MyApplication.getInstance().preferences,
                            "count_showing_rate_dialog",
                            count + 1
                        )
                    }

                    // The rating layout is expected to contain the checkbox and both buttons. The
                    // button lookups are force-unwrapped below, so a layout without them throws.
                    val dialog = DialogUtil.createDialog(context, R.layout.dialog_rating, false)
                    val checkBox = dialog.findViewById<CheckBox>(R.id.ckb_dont_ask_again)
                    val btnRate = dialog.findViewById<TextView>(R.id.btn_rate)
                    val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
                    CommonUtil.getRateDialogCount(context)

                    btnRate!!.setOnSafeClickListener(
                        ConsentDialogAction(
                            context,
                            dialog,
                            true,
                            context,
                            null
                        )
                    )
                    // Cancel just dismisses the dialog, using DialogDismissAction in its mode 2.
                    btnCancel!!.setOnSafeClickListener(
                        DialogDismissAction(
                            dialog,
                            null,
                            2
                        )
                    )

                    // The show() call is guarded so a repeated click does not show an already
                    // visible dialog again.
                    if (!dialog.isShowing) {
                        dialog.show()
                        MyApplication.getInstance()
                    }
                }
            }

            2 -> {
                // Builds a plain-text share with the app name as the subject and the store listing
                // as the body.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, sourceActivity.getString(R.string.app_name))
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.battery.fullchargealarm"
                )
                // The chooser is started through the activity's result launcher rather than with
                // startActivity.
                sourceActivity.settingsLauncher.launch(
                    Intent.createChooser(
                        intent,
                        sourceActivity.getString(R.string.share_app)
                    )
                )
                MyApplication.getInstance().appSettings.isIgnoredShowingOpenAd = true
                MyApplication.getInstance().eventTracking.logEvent("click_share_app")
            }

            3 -> {
                val context = this.sourceActivity.activity
                val intent = Intent(context, FeedbackActivity::class.java)
                // CLEAR_TOP plus SINGLE_TOP reuses an existing FeedbackActivity in the task,
                // clearing activities above it, instead of stacking a second copy.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }

            4 -> {
                CommonUtil.openUrl(
                    this.sourceActivity.activity,
                    "http://studio.example/battery-alarm/privacy-policy"
                )
                MyApplication.getInstance().appSettings.isIgnoredShowingOpenAd = true
            }

            else -> {
                // Mode 5 and any other unlisted value land here. The form's dismissal is handled
                // by ConsentDismissListener.
                UserMessagingPlatform.showPrivacyOptionsForm(
                    this.sourceActivity,
                    ConsentDismissListener()
                )
            }
        }
    }

}
