/*
 * Handles a settings-screen click in one of two ways chosen by mode. Mode 0 opens the store page,
 * sets the flag to skip the open ad, hides the new-version view and logs an event. Any other mode
 * fetches consent state from the User Messaging Platform and stores it on the activity. It then
 * reads whether privacy options are required, resets consent and asks for consent again. A
 * ConsentUiAction carries the flag read before the reset and runs as the follow-up.
 */
package consent

import android.view.View
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.se.apps.databinding.ActivitySettingsBinding
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.hide
import com.se.apps.util.extension.requestUserConsent

class ConsentRevokeAction(
    private var sourceActivity: SettingsActivity,
    private val binding: ActivitySettingsBinding,
    val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                CommonUtil.openAppInStore(sourceActivity)
                // Set while the app hands off to the store.
                MyApplication.getInstance().appSettings.isIgnoredShowingOpenAd = true
                binding.vwNewVersion.hide()
                MyApplication.getInstance().eventTracking.logEvent("click_check_for_updates")
            }

            else -> {
                val consentInformation = UserMessagingPlatform.getConsentInformation(
                    sourceActivity
                )
                sourceActivity.consentInformation = consentInformation
                // Read before reset() below, so the flag reflects the status as it stood before
                // consent was cleared.
                val isPrivacyOptionsRequired =
                    consentInformation.privacyOptionsRequirementStatus ==
                            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

                // This is the same object just assigned above, so the reset and the new request
                // act on one consent instance.
                sourceActivity.consentInformation.reset()
                sourceActivity.requestUserConsent(
                    sourceActivity.consentInformation,
                    null,
                    null,
                    ConsentUiAction(
                        isPrivacyOptionsRequired,
                        binding
                    )
                )
                MyApplication.getInstance().eventTracking.logEvent("click_revoke_consent")
            }
        }
    }
}
