/*
 * Runs the launch screen. onCreate starts the billing and remote-config fetches, and initViews
 * starts a 5.5-second progress animation plus the consent request, whose callbacks initialize
 * Mobile Ads once. When remote config returns, loadOpenAd loads an app-open ad, and
 * showOpenAdOrNext either shows it or moves on to the language or main screen. paused and
 * navigationPending gate navigation across the lifecycle: a navigation attempted while paused is
 * deferred, and onResume replays it.
 */
package com.se.apps.ui.splash

import adinit.InitListener
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.se.apps.databinding.ActivitySplashBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.language.LanguageActivity
import com.se.apps.ui.main.MainActivity
import com.se.apps.util.AdsManager
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.launchActivity
import com.se.apps.util.extension.refreshAppSettings
import com.se.apps.util.extension.doNothing
import com.se.apps.util.extension.requestUserConsent
import consent.ConsentUiAction
import splash.SplashLifecycleAction
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint
class SplashActivity : BaseActivity<SplashView, SplashPresenterImp, ActivitySplashBinding>(), SplashView {

    var progressAnimator: ValueAnimator? = null
    /**
     * Set only after the animator has started, so resumeAnimator does nothing while the post in
     * initViews is still pending.
     */
    private var animationStarted = false
    var loadingFinished = false
    var navigationStarted = false
    /**
     * While true, goToNextScreen only sets navigationPending, so no screen is launched from the
     * background.
     */
    var paused = false
    /**
     * Set when goToNextScreen runs while paused; the splash then stays, and onResume navigates.
     */
    var navigationPending = false
    lateinit var consentInformation: ConsentInformation
    /**
     * Cleared by the first consent callback, after which onResume no longer resumes the progress
     * animation.
     */
    var shouldResumeAnimation: Boolean = true
    /**
     * Makes initMobileAds run its body once even when several consent callbacks call it.
     */
    private val adsRequested = AtomicBoolean(false)

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun createView() = this

    override fun createPresenter(): SplashPresenterImp = SplashPresenterImp(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Avoid a second splash when the app is relaunched from the launcher
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action
        ) {
            finish()
            return
        }
        // Billing is fetched first; the remote-config callback marks loading done and starts
        // loading the app-open ad.
        presenter.fetchIap(activity)
        presenter.fetchRemoteConfig(activity) {
            loadingFinished = true
            loadOpenAd()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the splash screen
    }

    override fun onDestroy() {
        presenter.dismissDialog()
        // Reading presenter.iapInteractor creates the lazy interactor if fetchIap never did,
        // before its billing connection is ended.
        val iapInteractor = presenter.iapInteractor
        iapInteractor.billingClient.endConnection()
        iapInteractor.context.doNothing()
        super.onDestroy()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator = null
    }

    override fun onPause() {
        // Set before super.onPause so that any navigation attempted from here on is deferred
        // rather than launched in the background.
        paused = true
        super.onPause()
        progressAnimator?.takeIf { it.isRunning }?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the deferred action is replayed, so that action does not see the activity
        // as paused.
        paused = false
        if (navigationPending) SplashLifecycleAction(this, 4)()
        if (shouldResumeAnimation) {
            resumeAnimator()
        }
    }

    override fun initViews() {
        this.refreshAppSettings(isForced = true)
        hideNavigationBars()
        // Posted, so this runs after initViews returns; the animator sweeps from 0 to 100 over
        // 5500 ms.
        binding.progressBar.post {
            val targetProgress = 100
            val duration = 5500L

            progressAnimator = ValueAnimator.ofInt(0, targetProgress).apply {
                this.duration = duration
                addUpdateListener { valueAnimator ->
                    if (isDestroyed || isFinishing) {
                        valueAnimator.cancel()
                        return@addUpdateListener
                    }
                    val value = valueAnimator.animatedValue as Int
                    binding.progressBar.progress = value
                }
            }
            progressAnimator?.start()
            animationStarted = true
            if (loadingFinished) {
                // If remote config has already finished, the range is reset to run from the
                // current value to 100.
                progressAnimator?.setIntValues(progressAnimator?.animatedValue as Int, 100)
            }
        }

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Read before the consent request, so the last callback and hasConsentForm use the status
        // from this moment, not any status the request updates.
        val isPrivacyOptionsRequired =
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        // All three outcomes initialize ads, the last only when ads may be requested; it also stores
        // whether privacy options are required and records whether a consent form exists, only
        // when they are.
        requestUserConsent(consentInformation, {
            shouldResumeAnimation = false
            initMobileAds()
        }, {
            initMobileAds()
        }) {
            ConsentUiAction(this, isPrivacyOptionsRequired)()
            MyApplication.getInstance().appSettings.hasConsentForm = consentInformation.isConsentFormAvailable && isPrivacyOptionsRequired
        }
    }

    fun initMobileAds() {
        // The Mobile Ads SDK is initialized only once
        if (!adsRequested.getAndSet(true)) {
            val adsManager = MyApplication.getInstance().adsManager
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsManager.testDeviceIds)
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
            MobileAds.initialize(adsManager.context, InitListener())
        }
    }

    fun loadOpenAd() {
        val adsManager = MyApplication.getInstance().adsManager
        // The first callback leads to showOpenAdOrNext; the second is the same kind of
        // SplashLifecycleAction that onResume replays.
        adsManager.loadOpenAd(activity, {
            showOpenAdOrNext()
        }, SplashLifecycleAction(this, 4))
    }

    fun goToNextScreen() {
        // Records whether this call is deferred; a call made while resumed clears any earlier
        // pending flag.
        navigationPending = paused
        if (paused) return
        val appSettings = MyApplication.getInstance().appSettings
        val languageAdId = MyApplication.getInstance().adsConfig.languageNativeAdId
        // Goes to the language screen only on the first open with a non-blank language ad ID; for
        // example, countAppOpened 0 with a blank ID goes to MainActivity.
        val canNavigateLanguage = appSettings.countAppOpened == 0 && !languageAdId.isNullOrBlank()
        if (canNavigateLanguage) {
            startActivity(Intent(this, LanguageActivity::class.java))
        } else {
            launchActivity(MainActivity::class.java)
        }
    }

    fun showOpenAdOrNext() {
        val openAdModel = MyApplication.getInstance().adsManager.openAdModel
        // The ad is shown only when it is loaded and isOver4Hours(loadedAtSeconds) is false.
        val isOpenAdAvailable = openAdModel != null && openAdModel.appOpenAd != null &&
            !AdsManager.isOver4Hours(openAdModel.loadedAtSeconds)
        if (isOpenAdAvailable) {
            presenter.showAdLoading {
                MyApplication.getInstance().adsManager.showOpenAppAd(activity) {
                    // If the app was paused when the ad closed, navigation waits for onResume.
                    if (paused) {
                        navigationPending = true
                    } else {
                        goToNextScreen()
                        finish()
                    }
                }
            }
        } else {
            goToNextScreen()
            // goToNextScreen sets navigationPending when paused, so the splash is finished only if
            // it actually navigated.
            if (!navigationPending) finish()
        }
    }

    fun resumeAnimator() {
        // Does nothing until the posted animator exists and has started.
        val animator = progressAnimator ?: return
        if (!animationStarted) return

        try {
            animator.resume()
        } catch (e: Exception) {
            animator.cancel()
            animator.start()
        }
    }
}
