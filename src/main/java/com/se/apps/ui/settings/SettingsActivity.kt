/*
 * Builds the settings screen: initViews wires the buttons to click actions, shows optional rows
 * based on the stored app settings, and places a banner ad. The language screen opens through
 * settingsLauncher, and its result refreshes app settings. RxBus events reach onAppEvent, which
 * relabels the controls from the Resources the event carries. consentInformation is a lateinit
 * filled only by the privacy-consent click, and updatePrivacyFormButton reads it, so that click
 * must come first.
 */
package com.se.apps.ui.settings

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.battery.fullchargealarm.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.se.apps.data.model.AppEventModel
import com.se.apps.databinding.ActivitySettingsBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.language.LanguageActivity
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import com.se.apps.util.extension.addTo
import com.se.apps.util.extension.hide
import com.se.apps.util.extension.ioToMainThread
import com.se.apps.util.extension.refreshAppSettings
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.show
import consent.ConsentRevokeAction
import consent.SettingsClickAction

class SettingsActivity : BaseActivity<SettingsView, SettingsPresenterImp, ActivitySettingsBinding>(), SettingsView {

    /**
     * Assigned only inside the privacy-consent click listener; reading it earlier, as
     * updatePrivacyFormButton does, throws UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is STARTED; the callback ignores the result code and refreshes settings without
     * forcing on each return.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshAppSettings(isForced = false)
        }

    override fun inflateBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun createView() = this

    override fun createPresenter() = SettingsPresenterImp(this)

    override fun initViews() {

        setupToolbar(binding.toolbarSettings, R.string.settings, null) {
            finish()
        }

        if (MyApplication.getInstance().appSettings.isNavBarHidden) {
            hideNavigationBars()
        }

        // The version string is a literal here and again in onAppEvent, so both must change
        // together.
        binding.lblVersion.text = String.format(getString(R.string.version_value), "1.2.1")
        // The new-version marker shows when the stored newest version code is above 23: 24 shows
        // it and 23 does not. initViews only shows it and never hides it.
        if (MyApplication.getInstance().appSettings.newestVersionCode > 23) {
            binding.vwNewVersion.show()
        }

        MyApplication.getInstance().adsManager.showBannerAdaptive(
            activity,
            binding.layoutAdBanner.root,
            MyApplication.getInstance().adsConfig.bannerSettingsId
        )

        // Launched through settingsLauncher rather than startActivity so that returning from the
        // language screen triggers the settings refresh.
        binding.btnChangeLanguage.setOnSafeClickListener {
            settingsLauncher.launch(Intent(this, LanguageActivity::class.java))
        }

        binding.btnRateApp.setOnSafeClickListener(SettingsClickAction(this, 1))

        binding.btnShareApp.setOnSafeClickListener(SettingsClickAction(this, 2))

        // Opens the store page and hides the new-version marker.
        binding.btnCheckUpdate.setOnSafeClickListener(ConsentRevokeAction(this, binding, 0))

        binding.btnFeedback.setOnSafeClickListener(SettingsClickAction(this, 3))

        binding.btnTerms.setOnSafeClickListener(SettingsClickAction(this, 4))

        // The privacy row is only made visible here; its listener below is attached whichever way
        // this check goes.
        if (MyApplication.getInstance().appSettings.isPrivacyOptionsRequired) {
            binding.vwBarPrivacyConsent.show()
            binding.btnPrivacyConsent.show()
        }

        binding.btnPrivacyConsent.setOnSafeClickListener {
            // Fetched before the action runs so consentInformation is set for any later read in
            // this activity.
            consentInformation = UserMessagingPlatform.getConsentInformation(this@SettingsActivity)
            SettingsClickAction(this@SettingsActivity, 5)(it)
        }

        // Unlike the privacy row, the revoke listener is attached only when a consent form is
        // recorded.
        if (MyApplication.getInstance().appSettings.hasConsentForm) {
            binding.vwBarRevokeConsent.show()
            binding.btnRevokeConsent.show()
            binding.btnRevokeConsent.setOnSafeClickListener {
                ConsentRevokeAction(this@SettingsActivity, binding, 1)(it)
            }
        }

        // Listen for app events (e.g. language changes) while the view is attached
        presenter.view?.let { view ->
            RxBus.listen()
                .ioToMainThread()
                .subscribe({ view.onAppEvent(it) }, { it.printStackTrace() })
                .addTo(presenter.disposables)
        }
    }

    /**
     * Switches the check-update label and the new-version marker together, so the marker is
     * visible exactly when the label reads update.
     */
    private fun updateCheckUpdateButton(binding: ActivitySettingsBinding, updateAvailable: Boolean) {
        if (updateAvailable) {
            binding.btnCheckUpdate.text = getString(R.string.update)
            binding.vwNewVersion.show()
        } else {
            binding.btnCheckUpdate.text = getString(R.string.check_for_updates)
            binding.vwNewVersion.hide()
        }
    }

    /**
     * Shows the privacy row when options are required and the user is VIP or ads cannot be
     * requested; for example, a required status with a non-VIP user and canRequestAds true hides
     * it. A null updateConsentForm keeps the stored hasConsentForm, while a non-null one
     * overwrites it before the revoke row is shown or hidden and its listener rewired.
     */
    private fun updatePrivacyFormButton(binding: ActivitySettingsBinding, updateConsentForm: Boolean? = null) {

        val isRequireOption = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        val canShowForm = consentInformation.canRequestAds()
        val isVip = MyApplication.getInstance().appSettings.isVip

        if (isRequireOption && (isVip || canShowForm == false)) {
            binding.btnPrivacyConsent.show()
            binding.vwBarPrivacyConsent.show()
        } else {
            binding.btnPrivacyConsent.hide()
            binding.vwBarPrivacyConsent.hide()
        }

        updateConsentForm?.let { MyApplication.getInstance().appSettings.hasConsentForm = it }
        if (MyApplication.getInstance().appSettings.hasConsentForm) {
            binding.btnRevokeConsent.show()
            binding.vwBarRevokeConsent.show()
            binding.btnRevokeConsent.setOnSafeClickListener(ConsentRevokeAction(this, binding, 1))
        } else {
            binding.btnRevokeConsent.hide()
            binding.vwBarRevokeConsent.hide()
        }
    }

    /**
     * Handles only change_language events with non-null resources, reading strings from the
     * event's Resources rather than the activity's; the check-update and consent buttons keep
     * their old text.
     */
    override fun onAppEvent(eventData: AppEventModel) {
        if (eventData.eventName == "change_language") {
            val resources = eventData.resources ?: return
            binding.toolbarSettings.title = resources.getString(R.string.settings)
            binding.btnChangeLanguage.text = resources.getString(R.string.change_language)
            binding.btnRateApp.text = resources.getString(R.string.rate_app)
            binding.btnShareApp.text = resources.getString(R.string.share_app)
            binding.btnFeedback.text = resources.getString(R.string.feedback_and_suggestion)
            binding.btnTerms.text = resources.getString(R.string.terms_and_policy)
            binding.lblVersion.text = String.format(resources.getString(R.string.version_value), "1.2.1")
        }
    }
}
