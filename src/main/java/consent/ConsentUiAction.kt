package consent

import com.se.apps.databinding.ActivitySettingsBinding
import com.se.apps.ui.splash.SplashActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.show

internal class ConsentUiAction private constructor(
    val mode: Int,
    private val target: Any,
    private val isPrivacyOptionsRequired: Boolean
) : () -> Unit {

    constructor(isPrivacyOptionsRequired: Boolean, binding: ActivitySettingsBinding) :
            this(0, binding, isPrivacyOptionsRequired)

    constructor(sourceActivity: SplashActivity, isPrivacyOptionsRequired: Boolean) :
            this(1, sourceActivity, isPrivacyOptionsRequired)

    override fun invoke() {
        when (mode) {
            0 -> {
                val binding = target as ActivitySettingsBinding
                if (isPrivacyOptionsRequired) {
                    binding.vwBarPrivacyConsent.show()
                    binding.btnPrivacyConsent.show()
                }
            }

            else -> {
                val sourceActivity = target as SplashActivity
                sourceActivity.shouldResumeAnimation = true
                sourceActivity.resumeAnimator()
                // Mobile ads are started only when consent permits requesting ads. The open ad is
                // loaded only if an open-ad id is configured, so a null id skips loading without
                // skipping the ads SDK init.
                if (sourceActivity.consentInformation.canRequestAds()) {
                    sourceActivity.initMobileAds()
                    if (MyApplication.getInstance().adsConfig.openAdId != null) {
                        sourceActivity.loadOpenAd()
                    }
                }
                // This runs whether or not ads could be requested, so the saved flag always
                // matches what the revoke or consent flow measured.
                MyApplication.getInstance().appSettings.isPrivacyOptionsRequired = isPrivacyOptionsRequired
                CommonUtil.saveAppSettings(
                    sourceActivity,
                    MyApplication.getInstance().appSettings
                )
            }
        }
    }
}
