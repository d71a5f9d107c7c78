package splash

import android.content.Intent
import com.se.apps.data.model.OpenAdModel
import com.se.apps.ui.openadoverlay.OpenAdOverlayActivity
import com.se.apps.ui.splash.SplashActivity
import com.se.apps.util.AdsManager
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication

internal class SplashLifecycleAction(
    private val sourceActivity: SplashActivity,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val adsManager = MyApplication.getInstance().adsManager
                adsManager.initInterstitialAds(MyApplication.getInstance().adsConfig)
                adsManager.initNativeAds(MyApplication.getInstance().adsConfig)
                val config = MyApplication.getInstance().adsConfig
                // Open-ad slots are created only once. The single entry is keyed by openAdKey and
                // is filtered through removeDuplicateValues, and each remaining key gets a fresh
                // OpenAdModel.
                if (adsManager.openAds.isEmpty()) {
                    val map = HashMap<String, String?>()
                    map[adsManager.openAdKey] = config.openAdId
                    for (key: String in AdsManager.removeDuplicateValues(map).keys) {
                        adsManager.openAds[key] = OpenAdModel()
                    }
                }

                // Ads SDK init and open-ad loading are gated on current consent.
                if (sourceActivity.consentInformation.canRequestAds()) {
                    sourceActivity.initMobileAds()
                    sourceActivity.loadOpenAd()
                }
            }

            1 -> {
                // Progress stops while the consent step runs, and shouldResumeAnimation is cleared
                // so it stays stopped.
                sourceActivity.progressAnimator?.let { animator ->
                    if (animator.isRunning) {
                        animator.pause()
                    }
                }
                sourceActivity.shouldResumeAnimation = false
                // Form availability is recorded only while no form has been recorded yet, so a
                // true value is never overwritten.
                if (!MyApplication.getInstance().appSettings.hasConsentForm()) {
                    MyApplication.getInstance().appSettings.setHasConsentForm(
                        sourceActivity.consentInformation.isConsentFormAvailable
                    )
                    CommonUtil.saveAppSettings(
                        sourceActivity,
                        MyApplication.getInstance().appSettings
                    )
                }
            }

            2 -> {
                // Resumes progress and saves that privacy options are not required.
                sourceActivity.shouldResumeAnimation = true
                sourceActivity.resumeAnimator()
                MyApplication.getInstance().appSettings.isPrivacyOptionsRequired = false
                CommonUtil.saveAppSettings(
                    sourceActivity,
                    MyApplication.getInstance().appSettings
                )
            }

            3 -> {
                sourceActivity.loadingFinished = true
                // The step is skipped if the progress bar already reached its maximum, because
                // SplashProgressListener then sets navigationStarted and navigates itself. While
                // paused, loadingFinished stays set for later.
                if (!sourceActivity.navigationStarted) {
                    sourceActivity.progressAnimator?.let { animator ->
                        if (animator.isRunning) animator.pause()
                    }
                    if (!sourceActivity.paused) {
                        sourceActivity.showOpenAdOrNext()
                    }
                }
            }

            4 -> {
                sourceActivity.goToNextScreen()
                // The splash activity closes unless a navigation is still pending.
                if (!sourceActivity.navigationPending) sourceActivity.finish()
            }

            else -> {
                sourceActivity.goToNextScreen()
                // Goes to the next screen, then launches the open-ad overlay on top with the
                // "app_open" event.
                val context = sourceActivity.activity
                val overlayIntent = Intent(context, OpenAdOverlayActivity::class.java)
                overlayIntent.putExtra(
                    "param_event",
                    "app_open"
                )
                context.startActivity(overlayIntent)
                if (!sourceActivity.navigationPending) sourceActivity.finish()
            }
        }
    }
}
