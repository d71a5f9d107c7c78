/*
 * Runs the main screen for battery level alerts, filling its checkboxes and labels from the shared
 * MyApplication.instance.appSettings object and saving every change back through
 * CommonUtil.saveAppSettings. Turning the alert on may first pass through a settings screen and
 * the notification permission request; enableAlert then saves the flag, starts RestarterService
 * and swaps the on/off animations. Turning it off clears RestarterService's static flags and stops
 * the service. A ringtone dialog previews sounds with a looping MediaPlayer, raising the music
 * stream volume for the preview and restoring it when playback stops. Ads, purchases and remote
 * config go through the presenter and MyApplication.instance, and RxBus events reach showAppEvent.
 */
package com.se.apps.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.se.apps.data.model.AppEventModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.databinding.ActivityMainBinding
import com.se.apps.ui.advancesettings.AdvanceActivity
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BasePresenterImp
import com.se.apps.ui.base.BaseView
import com.se.apps.ui.main.tracker.RestarterService
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.ui.success.SuccessActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.DialogUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.NumberUtil
import com.se.apps.util.PermissionUtil
import com.se.apps.util.RxBus
import com.se.apps.util.extension.audioManager
import com.se.apps.util.extension.getRingtones
import com.se.apps.util.extension.getSelectedRingtone
import com.se.apps.util.extension.vibrator
import com.se.apps.util.extension.doNothing
import com.se.apps.util.extension.isNetworkConnected
import com.se.apps.util.extension.isRatePromptDue
import com.se.apps.util.extension.estimateTimeLeft
import com.se.apps.util.extension.showToast
import com.se.apps.util.extension.hide
import com.se.apps.util.extension.show
import com.se.apps.util.extension.setBatteryProgressColor
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.setTextColorRes
import com.se.apps.util.extension.launchActivity
import com.se.apps.util.extension.addTo
import com.se.apps.util.extension.ioToMainThread

/**
 * Main screen activity that acts as its own MainView, so the presenter calls back into it, for
 * example showCount and showAppEvent.
 */
@SuppressLint
class MainActivity: BaseActivity<MainView, MainPresenterImp, ActivityMainBinding>(), MainView {

    /**
     * Menu item captured in onPrepareOptionsMenu; it is shown only while isRatePromptDue() returns
     * true.
     */
    @JvmField
    var menuRemoveAds: MenuItem? = null

    /**
     * Menu item captured in onPrepareOptionsMenu; it is shown only after isIapUpgraded is true.
     */
    @JvmField
    var menuPremium: MenuItem? = null

    /**
     * Set when the screen returns from the external settings screen but the notification
     * permission is not yet granted; onResume clears it and checks the permission again.
     */
    @JvmField
    var resumeRequested = false

    /**
     * Non-null only while a ringtone preview is playing; playRingtone does nothing while it is
     * set, and stopRingtone releases it and sets it back to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * Holds the dialog from the most recent showRingtoneDialog call, or null if no activity was
     * available to build it.
     */
    @JvmField
    var ringtoneDialog: Dialog? = null

    /**
     * Enables the alert only when every permission in the result was granted; a denial leaves the
     * alert off and the UI unchanged.
     */
    @JvmField
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.all { it.value }) {
            enableAlert()
        }
    }

    /**
     * Runs on return from the screen launched through DialogAutoPermissions. If the notification
     * permission is already granted the alert is enabled at once; otherwise resumeRequested makes
     * onResume try again.
     */
    @JvmField
    val settingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (checkNotificationPermission(notificationPermissionLauncher)) {
            enableAlert()
        } else {
            resumeRequested = true
        }
    }

    /**
     * Gets the system ringtone picker's result, handled by MainResultCallback kind 1.
     */
    @JvmField
    val ringtonePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { MainResultCallback(this, 1).onActivityResult(it) }

    /**
     * Created on first use, which is the first ringtone preview or stopRingtone call that needs
     * it.
     */
    @JvmField
    val audioManager = lazy {
        applicationContext.audioManager
    }

    /**
     * Maximum music stream volume, read once and used to scale the 0..100 volume slider into
     * stream steps.
     */
    @JvmField
    val maxVolume = lazy {
        audioManager.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Music stream volume saved before a preview starts; it stays -1 until the first preview.
     */
    @JvmField
    var previousVolume = -1

    /**
     * Shared by initViews and showAppEvent to decide whether vibration options are shown, and
     * cancelled in onDestroy.
     */
    @JvmField
    val vibrator = lazy {
        applicationContext.vibrator
    }

    /**
     * Built once and reused for every back press, so the isShowing check in onBackPressed keeps it
     * from opening twice.
     */
    @JvmField
    val exitDialog = lazy {
        DialogExitApp(this, ::showAdThenProceed)
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MainPresenterImp {
        return MainPresenterImp(this)
    }

    override fun createView(): MainView {
        return this
    }

    /**
     * Runs in the order alert state, saved settings, hardware-dependent options, purchase details,
     * event subscription, then click listeners, so listeners are attached only after the
     * checkboxes hold their saved values.
     */
    override fun initViews() = with(binding) {
        // The navigation bar is hidden only when the saved setting asks for it.
        setupToolbar(toolbarMain, R.string.app_name)
        if (MyApplication.instance.appSettings.isNavBarHidden) {
            this@MainActivity.hideNavigationBars()
        }
        // True only on a first run (no saved alert state) when no resolvable settings intent
        // exists and the notification permission is already held, or the device is below API 33.
        val canEnableWithoutAsking = MyApplication.instance.appSettings.isBatteryAlertEnabled == null && CommonUtil.findResolvableIntent(activity) == null && checkNotificationPermission(null)
        // On that first run enableAlert also starts the alert icon animation, because the saved
        // state is still null.
        if (canEnableWithoutAsking) {
            enableAlert()
        } else {
            // A saved true re-enables the alert, which restarts RestarterService; a saved false or
            // null only draws the off state.
            val isAlertSavedOn = MyApplication.instance.appSettings.isBatteryAlertEnabled == true
            if (!isAlertSavedOn) {
                updateAlertState()
            } else {
                enableAlert()
            }
        }

        // Values are set before the checked-change listeners below are attached, so loading them
        // does not trigger a save.
        MyApplication.instance.appSettings.apply {
            ckbBatteryMax.isChecked = isBatteryMaxEnabled
            ckbBatteryMin.isChecked = isBatteryMinEnabled
            ckbAlertTypeRingtone.isChecked = isBatteryRingtoneEnabled
            ckbAlertTypeFlash.isChecked = isBatteryFlashEnabled
            ckbAlertTypeVibration.isChecked = isBatteryVibrationEnabled
            setBatteryThresholds(batteryThresholdMax, batteryThresholdMin)
            setVolumeAndRingtone(ringtoneVolume)
            setAlarmFrequency(batteryAlertRepeat)
            setAlertTime(batteryAlertTimeFrom, batteryAlertTimeTo)
        }
        // Flash options stay hidden unless the device reports a camera flash; type 0 is labelled
        // rhythm, and any other type is labelled continuous.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            ckbAlertTypeFlash.show()
            imgSettingsAlertTypeFlash.show()
            lblFlash.show()
            with(lblFlash) {
                if (MyApplication.instance.appSettings.batteryFlashType == 0) {
                    text = getString(R.string.rhythm)
                } else {
                    text = getString(R.string.continuous)
                }
            }
        }
        // Vibration options follow the same rule: shown only when a vibrator exists, with type 0
        // labelled rhythm.
        if (vibrator.value.hasVibrator()) {
            ckbAlertTypeVibration.show()
            imgSettingsAlertTypeVibration.show()
            lblVibration.show()
            with(lblVibration) {
                if (MyApplication.instance.appSettings.batteryVibrationType == 0) {
                    text = getString(R.string.rhythm)
                } else {
                    text = getString(R.string.continuous)
                }
            }
        }
        // Runs the deferred action of kind 0 once the views are set up.
        MainDeferredActionHandler(this@MainActivity, 0)()
        // Load the in-app product details while no price is known yet
        if (MyApplication.instance.appSettings.skuPriceMicro <= 0L) {
            // The price request is skipped if the presenter no longer has a view.
            if (presenter.view != null) {
                presenter.iapInteractor.getSkuDetails(activity)
            }
        }

        // Subscribes to RxBus on the presenter's disposables, so the subscription lives only as
        // long as those disposables; only AppEventModel events are passed on, and errors are
        // printed.
        presenter.let { mainPresenter ->
            mainPresenter.view?.let { mainView ->
                RxBus.instance.ioToMainThread().subscribe({ event ->
                    if (event is AppEventModel) {
                        mainView.showAppEvent(event)
                    }
                }, {
                    it.printStackTrace()
                }).addTo(mainPresenter.disposables)
            }
        }

        // Turn on
        ltOff.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 13))

        // Turn off
        ltOn.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 8))

        // Battery max
        ckbBatteryMax.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.instance.appSettings.isBatteryMaxEnabled = isChecked
            // Each checkbox writes its own flag into the shared settings object and saves the
            // whole object immediately.
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        }

        // Opens the settings handled by MainViewClickHandler kind 9.
        imgSettingsBatteryMax.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 9))

        // Battery min
        ckbBatteryMin.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.instance.appSettings.isBatteryMinEnabled = isChecked
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        }

        // Opens the settings handled by MainViewClickHandler kind 10.
        imgSettingsBatteryMin.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 10))

        // Ring tone
        ckbAlertTypeRingtone.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.instance.appSettings.isBatteryRingtoneEnabled = isChecked
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        }

        imgSettingsAlertTypeRingtone.setOnSafeClickListener {
            // Opens the ringtone dialog with the saved ringtone preselected.
            showRingtoneDialog()
        }

        // Flash
        ckbAlertTypeFlash.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.instance.appSettings.isBatteryFlashEnabled = isChecked
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        }

        // Opens the settings handled by MainViewClickHandler kind 12.
        imgSettingsAlertTypeFlash.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 12))

        // Vibration
        ckbAlertTypeVibration.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.instance.appSettings.isBatteryVibrationEnabled = isChecked
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        }

        // Opens the settings handled by MainViewClickHandler kind 14.
        imgSettingsAlertTypeVibration.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 14))

        lblActivateSnooze.setOnSafeClickListener {
            // Upgraded users get no response from this label; everyone else sees the upgrade
            // dialog.
            if (MyApplication.instance.appSettings.isIapUpgraded == true) {
                return@setOnSafeClickListener
            }

            showUpgradeDialog()
        }

        // Duration between each alarm (repeat)
        imgSettingsRepeat.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 1))

        // Alert time period
        imgSettingsTime.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 2))

        // Battery status, battery info and device info taps go to click handler kinds 3, 4 and 5.
        lblBatteryStatus.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 3))

        layoutBatteryInfo.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 4))

        lblDeviceInfo.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 5))

        // The upgrade label is shown and made clickable only when isIapUpgraded is not true; for
        // null or false it is shown.
        if (MyApplication.instance.appSettings.isIapUpgraded != true) {
            lblUpgradePro.show()
            lblUpgradePro.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 6))
        }

        lblMoreApps.setOnSafeClickListener(MainViewClickHandler(this@MainActivity, 7))
        // Logs one event per initViews call, recording whether a network connection was present.
        trackEvent(if (this@MainActivity.isNetworkConnected()) "network_yes" else "network_no")
    }

    /**
     * frequency is in milliseconds. Any value other than the seven listed fills the format with an
     * empty string.
     */
    fun setAlarmFrequency(frequency: Long) {
        // The chosen text fills the alarm_frequency format; for example 120000 ms selects
        // alarm_frequency_2m.
        binding.lblRepeat.text = getString(R.string.alarm_frequency).format(
            when (frequency) {
                30000L -> getString(R.string.alarm_frequency_30s)
                45000L -> getString(R.string.alarm_frequency_45s)
                60000L -> getString(R.string.alarm_frequency_1m)
                120000L -> getString(R.string.alarm_frequency_2m)
                300000L -> getString(R.string.alarm_frequency_5m)
                600000L -> getString(R.string.alarm_frequency_10m)
                900000L -> getString(R.string.alarm_frequency_15m)
                else -> ""
            }
        )
    }

    fun setAlertTime(timeFrom: Float, timeTo: Float) {
        // Both bounds are truncated, not rounded, so 7.9f is shown as 7.
        binding.lblTime.text = getString(R.string.alert_time_desc).format(timeFrom.toInt().toString(), timeTo.toInt().toString())
    }

    fun setBatteryThresholds(batteryThresholdMax: Int, batteryThresholdMin: Int) {
        // The thresholds are formatted into the checkbox texts themselves, so the checkboxes
        // double as labels.
        binding.ckbBatteryMax.text = getString(R.string.battery_threshold_max).format(batteryThresholdMax)
        binding.ckbBatteryMin.text = getString(R.string.battery_threshold_min).format(batteryThresholdMin)
    }

    fun setVolumeAndRingtone(ringtoneVolume: Int) {
        binding.lblVolume.text = ringtoneVolume.toString()
        // A saved ringtone name wins; without one the name comes from getSelectedRingtone(null).
        val name = MyApplication.instance.appSettings.ringtoneName ?: getSelectedRingtone(null).name
        binding.lblRingtone.text = name
    }

    fun checkNotificationPermission(launcher: ActivityResultLauncher<Array<String>>?): Boolean {
        // Below API 33 this returns true without calling PermissionUtil, since POST_NOTIFICATIONS
        // is a runtime permission only from API 33 on. On API 33 and later the result comes from
        // PermissionUtil, which receives the launcher or null.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            PermissionUtil.checkOrRequestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                launcher
            )
    }

    fun loadBannerAd() {
        // Called from onCreate's remote config callback, so the banner loads with the fetched unit
        // id.
        MyApplication.instance.adsManager.loadBannerAd(activity, binding.layoutAdBanner.root, MyApplication.instance.adsConfig.bannerHomeId)
    }

    fun loadBatteryAds() {
        val context = activity

        with(binding) {
            MyApplication.instance.adsManager.run {
                // Loads the interstitials stored under the battery_off and battery_on keys;
                // onResume runs this on every resume.
                loadInterstitialAd(context, MyApplication.instance.adsManager.getInterstitialAd("battery_off"), MyApplication.instance.adsConfig.batteryOffAdKey)
                loadInterstitialAd(context, MyApplication.instance.adsManager.getInterstitialAd("battery_on"), MyApplication.instance.adsConfig.batteryOnAdKey)
            }
        }
    }

    fun loadNativeAd() {
        with(binding) {
            MyApplication.instance.adsManager.run {
                // Loads the home native ad into the layoutNativeAd container with the home layout;
                // called on each resume and after the advanced settings ad loading.
                loadNativeAd(this@MainActivity.activity, this.getNativeAd(this.homeKey), MyApplication.instance.adsConfig.homeNativeAdId, layoutNativeAd.root, R.layout.layout_native_ad_home)
            }
        }
    }

    fun showUpgradeDialog() {
        val onPurchase: () -> Unit = {
            presenter.purchase(this@MainActivity)
        }
        // The upgrade dialog is built fresh on each call, so every open reads the current price
        // from settings.
        val dialog = DialogUtil.createDialog(this, R.layout.dialog_upgrade_pro, true)
        val btnRemoveAds = dialog.findViewById<TextView>(R.id.btn_remove_ads)
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        val lblPrice = dialog.findViewById<TextView>(R.id.lbl_price)
        val lblPriceOff = dialog.findViewById<TextView>(R.id.lbl_price_off)
        val lblPremiumFeatures = dialog.findViewById<TextView>(R.id.lbl_premium_features)
        val formattedPrice = MyApplication.instance.appSettings.skuFormattedPrice
        val priceMicro = MyApplication.instance.appSettings.skuPriceMicro

        if (formattedPrice != null) {
            // Without a formatted price both price labels keep their layout defaults; with one,
            // the plain price goes in lblPriceOff.
            lblPriceOff.text = formattedPrice

            if (priceMicro > 0L) {
                // Removes digits, dots and commas, keeping the symbol and any spaces; for example
                // "$1.99" leaves "$".
                val currencySymbol = formattedPrice.filterNot {
                    it.isDigit() || it.toString() == "." || it.toString() == ","
                }
                // Crossed-out reference price: five times the sale price, converted from micros
                val priceText = currencySymbol + NumberUtil.formatNumber((priceMicro * 5) / 1000000)
                val textSize = resources.getDimensionPixelSize(R.dimen.text_12)
                val spannable = SpannableString(priceText)
                // Only the currency symbol part is resized to text_12, and the whole label is
                // struck through.
                spannable.setSpan(AbsoluteSizeSpan(textSize), 0, currencySymbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                lblPrice.paintFlags = lblPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                lblPrice.text = spannable
            }
        }

        btnRemoveAds.setOnSafeClickListener {
            // The dialog is dismissed before the purchase flow starts, so the purchase UI does not
            // open behind it.
            dialog.dismiss()
            onPurchase()
        }

        btnCancel.setOnSafeClickListener {
            dialog.dismiss()
        }

        lblPremiumFeatures.setOnSafeClickListener {
            // The premium features label only shows a toast.
            showToast(R.string.premium, false)
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun openAdvanceSettings(type: String) {
        // The type extra tells AdvanceActivity which settings to show.
        val context: Context = activity
        val intent = Intent(context, AdvanceActivity::class.java)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    fun playRingtone(ringtone: RingtoneModel, volume: Float) {
        if (mediaPlayer == null) {
            // The current volume is saved before the stream is changed so stopRingtone can restore
            // it.
            previousVolume = audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Maps the 0..100 slider value to stream steps; for example 50 with a maximum of 15
            // gives 7.5, set as 7.
            val currentVolume = (volume / 100) * maxVolume.value
            audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.toInt(), 0)

            // Ringtones with a uri are played from it; otherwise the id is used as a raw resource
            // id.
            mediaPlayer = if (ringtone.uri != null) {
                MediaPlayer.create(this@MainActivity, Uri.parse(ringtone.uri))
            } else {
                MediaPlayer.create(this@MainActivity, ringtone.id)
            }

            mediaPlayer?.let { player ->
                player.isLooping = true
                // Looping keeps the preview going until stopRingtone; hardware volume keys then
                // control the music stream.
                volumeControlStream = AudioManager.STREAM_MUSIC
                player.start()
            }
        }
    }

    fun stopRingtone() {
        // Volume is restored only when a player existed, so repeated calls leave the stream volume
        // alone.
        mediaPlayer?.apply {
            stop()
            reset()
            release()
            audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0)
        }
        // Cleared after release so the next playRingtone creates a new player.
        mediaPlayer = null
    }

    fun showAdThenProceed() {
        // With a back ad available and no upgrade, finish waits for the ad loading flow and
        // deferred action kind 7; otherwise finish runs as the interstitial callback.
        if (MyApplication.instance.adsManager.canShowBackAd() == true && MyApplication.instance.appSettings.isIapUpgraded != true) {
            presenter.showAdLoading { finish() }
            MainDeferredActionHandler(this, 7)()
        } else {
            MyApplication.instance.adsManager.showInterstitialAd(activity) { finish() }
        }
    }

    override fun showAppEvent(appEvent: AppEventModel?) {
        with(binding) {
            // A null event or any other event name matches no branch and changes nothing.
            when (appEvent?.eventName) {
                "remove_ad" -> {
                    // The snooze label shows activated in the accent color once upgraded, else
                    // activate in the primary color; the banner and upgrade label are hidden
                    // either way.
                    lblActivateSnooze.text = getString(if (MyApplication.instance.appSettings.isIapUpgraded == true) R.string.activated else R.string.activate)
                    lblActivateSnooze.setTextColorRes(if (MyApplication.instance.appSettings.isIapUpgraded == true) R.color.colorAccent else R.color.colorPrimary)

                    layoutAdBanner.root.hide()
                    lblUpgradePro.hide()
                }
                "back_advance_settings" -> {
                    // When a back ad can be shown, the native ad is reloaded as the loading
                    // callback.
                    if (MyApplication.instance.adsManager.canShowBackAd() == true) {
                        presenter.showAdLoading(::loadNativeAd)
                        MainDeferredActionHandler(this@MainActivity, 7)()
                    }
                    val settings = MyApplication.instance.appSettings

                    // Advanced settings may have changed any value, so every label is refreshed
                    // from the saved settings.
                    setBatteryThresholds(settings.batteryThresholdMax, settings.batteryThresholdMin)
                    setVolumeAndRingtone(settings.ringtoneVolume)
                    setAlarmFrequency(settings.batteryAlertRepeat)
                    setAlertTime(settings.batteryAlertTimeFrom, settings.batteryAlertTimeTo)
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        val text = if (settings.batteryFlashType == 0) getString(R.string.rhythm) else getString(R.string.continuous)
                        binding.lblFlash.text = text
                    }

                    if (vibrator.value.hasVibrator()) {
                        val text = if (settings.batteryVibrationType == 0) getString(R.string.rhythm) else getString(R.string.continuous)
                        binding.lblVibration.text = text
                    }
                    // Hides the alert icon animation if it is still showing.
                    animateAlertIcon(View.GONE)
                }
            }
        }
    }

    fun showRingtoneDialog(selectAdded: Boolean = false) {
        val ownerActivity = activity
        // The slider starts at the saved volume, not the last value moved in a previous dialog.
        val selectedVolume = MyApplication.instance.appSettings.ringtoneVolume

        // Restarts playback with a newly picked ringtone
        val onRingtoneChanged: (RingtoneModel?, Float) -> Unit = { ringtone, volume ->
            stopRingtone()
            if (ringtone != null) {
                // Stopping first is required because playRingtone does nothing while a player
                // exists.
                playRingtone(ringtone, volume)
            }
        }

        // Plays the given ringtone, or stops playback when there is none
        val onPlayToggle: (RingtoneModel?, Float) -> Unit = { ringtone, volume ->
            if (ringtone != null) {
                playRingtone(ringtone, volume)
            } else {
                stopRingtone()
            }
        }

        // Stops the preview first so the saved volume is not overwritten, then saves name, id as
        // text, uri and the truncated volume.
        val onConfirm: (RingtoneModel, Int) -> Unit = { ringtone, volume ->
            stopRingtone()
            MyApplication.instance.appSettings.apply {
                ringtoneName = ringtone.name
                ringtoneId = ringtone.id.toString()
                ringtoneUri = ringtone.uri
                ringtoneVolume = volume
            }
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
            setVolumeAndRingtone(volume)
        }

        val onCancel: () -> Unit = {
            stopRingtone()
        }

        // Playback stops before the deferred action of kind 6 runs.
        val onAdd: () -> Unit = {
            stopRingtone()
            MainDeferredActionHandler(this, 6)()
        }

        // If activity is null no dialog is built, and ringtoneDialog is set to null.
        val dialog = ownerActivity?.let { DialogUtil.createDialog(it, R.layout.dialog_settings_alert_type_ringtone, false) }

        if (ownerActivity != null && dialog != null) {
            val rclRingtone = dialog.findViewById<RecyclerView>(R.id.rcl_ringtone)
            val fabAdd = dialog.findViewById<FloatingActionButton>(R.id.fab_add)
            val skbVolume = dialog.findViewById<Slider>(R.id.skb_volume)
            val lblVolume = dialog.findViewById<TextView>(R.id.lbl_volume)
            val imgPlay = dialog.findViewById<ImageView>(R.id.img_play)
            val btnOk = dialog.findViewById<TextView>(R.id.btn_ok)
            val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)

            var playing = false
            val items = getRingtones(ownerActivity)
            // Matches on name only; with no match the first ringtone is selected.
            val savedIndex = items.indexOfFirst { item ->
                item.name == MyApplication.instance.appSettings.ringtoneName
            }
            items[if (savedIndex < 0) 0 else savedIndex].isSelected = true

            // Tapping a ringtone switches the preview only while playing; otherwise only the
            // selection changes.
            val adapter = RingtoneAdapter(ownerActivity, items) { ringtone: RingtoneModel ->
                if (playing) {
                    onRingtoneChanged(ringtone, skbVolume.value)
                }
            }
            rclRingtone.layoutManager = LinearLayoutManager(ownerActivity)
            rclRingtone.setHasFixedSize(true)
            rclRingtone.adapter = adapter
            // Index 1 holds the ringtone just added through the picker.
            if (selectAdded) adapter.selectItem(1)
            rclRingtone.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Hide the add button while scrolling down
                    if (dy > 0) {
                        // Downward scrolling hides the button, upward scrolling shows it, and dy
                        // of 0 changes nothing.
                        fabAdd.hide()
                    } else if (dy < 0) {
                        fabAdd.show()
                    }
                }
            })

            fabAdd.setOnSafeClickListener {
                // Playback stops and the play button resets before the add action.
                if (playing) {
                    playing = false
                    onPlayToggle(null, skbVolume.value)
                    imgPlay.isSelected = false
                }
                onAdd()
            }

            lblVolume.text = MyApplication.instance.appSettings.ringtoneVolume.toString()
            skbVolume.addOnChangeListener { _, value, _ ->
                lblVolume.text = value.toInt().toString()
            }
            // Setting the value after attaching the listener also updates lblVolume from the
            // slider.
            skbVolume.value = selectedVolume.toFloat()

            imgPlay.setOnSafeClickListener {
                playing = !playing
                // Each tap flips playback; starting plays the selected ringtone at the slider
                // volume.
                onPlayToggle(if (playing) items.firstOrNull { it.isSelected } else null, skbVolume.value)
                imgPlay.isSelected = playing
            }

            btnOk.setOnSafeClickListener {
                dialog.dismiss()
                // Only OK saves the selection; the ringtone and truncated volume go to onConfirm.
                items.firstOrNull { it.isSelected }?.let { onConfirm(it, skbVolume.value.toInt()) }
            }

            btnCancel.setOnSafeClickListener {
                dialog.dismiss()
                onCancel()
            }

            if (!dialog.isShowing) {
                dialog.show()
            }
        }
        // Stores the dialog even when null.
        ringtoneDialog = dialog
    }

    fun enableAlert() {
        // The icon animation runs only on the first enable, when no state was saved before.
        if (MyApplication.instance.appSettings.isBatteryAlertEnabled == null) {
            animateAlertIcon(View.VISIBLE)
        }
        MyApplication.instance.appSettings.isBatteryAlertEnabled = true
        CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
        // The flag is saved before the service starts, and the on animation is shown afterwards.
        RestarterService.start(activity)
        updateAlertState()
    }

    fun animateAlertIcon(visibility: Int) {
        // Any value other than VISIBLE hides the icon, but only if it is currently visible.
        if (visibility == View.VISIBLE) {
            binding.ltClick.show()
            binding.ltClick.playAnimation()
        } else if (binding.ltClick.visibility == View.VISIBLE) {
            binding.ltClick.pauseAnimation()
            binding.ltClick.cancelAnimation()
            binding.ltClick.hide()
        }
    }

    fun toggleAlert(action: String) {
        // Only "on" and "off" are handled; any other text does nothing.
        if (action == "on") {
            if (MyApplication.instance.appSettings.isBatteryAlertEnabled == null) {
                // On the first enable, a resolvable intent means the user goes through
                // DialogAutoPermissions first; the intent is looked up again when the dialog's
                // action runs.
                if (CommonUtil.findResolvableIntent(activity) != null) {
                    val autoPermissionsDialog = DialogAutoPermissions(activity) {
                        CommonUtil.findResolvableIntent(activity)?.let { settingsResultLauncher.launch(it) }
                    }
                    if (autoPermissionsDialog.isShowing == false) {
                        autoPermissionsDialog.show()
                        autoPermissionsDialog.window?.run {
                            val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                            bottomSheet?.run {
                                // Clears the bottom sheet background so the dialog's own layout
                                // shows its shape.
                                setBackgroundResource(R.color.transparent)
                            }
                        }
                    }
                } else if (checkNotificationPermission(notificationPermissionLauncher)) {
                    // Without such an intent the alert is enabled only if notifications are
                    // allowed; otherwise the launcher result decides.
                    enableAlert()
                    activity.startActivity(Intent(activity, SuccessActivity::class.java))
                }
            } else {
                // After the first run, the alert is enabled and the success screen opens without
                // permission checks.
                enableAlert()
                activity.startActivity(Intent(activity, SuccessActivity::class.java))
            }
        } else if (action == "off") {
            val context: Context = activity
            try {
                // RestarterService's static flags are cleared before the stop request; any
                // exception is printed and the off state is still saved.
                RestarterService.isAlertTypeRhythmRunning = false
                RestarterService.isAlarmRunning = false
                RestarterService.isSilentRunning = false
                context.stopService(Intent(context, RestarterService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MyApplication.instance.appSettings.isBatteryAlertEnabled = false
            CommonUtil.saveAppSettings(activity, MyApplication.instance.appSettings)
            updateAlertState()
        }
    }

    fun updateAlertState() {
        // A null state counts as off.
        val isBatteryAlertRunning = MyApplication.instance.appSettings.isBatteryAlertEnabled == true
        // Exactly one of ltOn and ltOff is left visible and animating.
        val resourceId = if (isBatteryAlertRunning) {
            binding.ltOff.run {
                pauseAnimation()
                cancelAnimation()
                hide()
            }
            binding.ltOn.run {
                show()
                playAnimation()
            }
            R.string.battery_alert_state_on
        } else {
            binding.ltOn.run {
                pauseAnimation()
                cancelAnimation()
                hide()
            }
            binding.ltOff.run {
                show()
                playAnimation()
            }
            R.string.battery_alert_state_off
        }
        binding.lblState.text = getString(resourceId)
    }

    override fun showCount(count: Int?) {
        with(binding) {
            // A null count leaves the battery views unchanged.
            count?.let {
                lblPercent.text = getString(R.string.value_percent).format(count.toString())
                estimateTimeLeft(lblTimeLeft, count)
                setBatteryProgressColor(pbPercentage, count)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The animated setProgress overload exists only from API 24, so older devices
                    // set progress directly.
                    pbPercentage.setProgress(count, true)
                } else {
                    pbPercentage.progress = count
                }
            }
        }
    }

    /**
     * The exit dialog is shown only while dontShowRateDialogAgain is false.
     */
    override fun onBackPressed() {
        if (MyApplication.instance.appSettings.dontShowRateDialogAgain) {
            super.onBackPressed()
        } else {
            // The same lazy dialog is shown each time; its bottom sheet gets a clear background
            // and opens fully expanded.
            exitDialog.value.run {
                if (isShowing == false) {
                    show()
                    window?.run {
                        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        bottomSheet?.run {
                            setBackgroundResource(R.color.transparent)
                            val behavior = BottomSheetBehavior.from(bottomSheet)
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = MyApplication.instance.appSettings.apply {
            // The open counter grows and is saved on every onCreate.
            countAppOpened += 1
        }
        CommonUtil.saveAppSettings(activity, settings)
        // Until remote config is applied, it is fetched and the banner reloaded once it arrives.
        if (!MyApplication.instance.adsConfig.isRemoteConfigApplied) {
            // Remote config is fetched only when the presenter still has a view.
            if (presenter.view != null) {
                presenter.firebaseRemoteInteractor.fetchRemoteConfig(activity) {
                    loadBannerAd()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // Presenter dialogs close and billing disconnects before super.onDestroy; afterwards ads
        // are cleared, any preview stops and restores the volume, and vibration is cancelled.
        presenter.dismissDialog()
        val iapInteractor = presenter.iapInteractor
        iapInteractor.billingClient.endConnection()
        iapInteractor.context.doNothing()
        super.onDestroy()
        MyApplication.instance.adsManager.clearAds()
        stopRingtone()
        vibrator.value.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_remove_ads -> {
                showUpgradeDialog()
                trackEvent("click_menu_upgrade_pro")
            }
            R.id.action_premium -> showToast(R.string.premium, false)
            R.id.action_settings -> {
                launchActivity(SettingsActivity::class.java)
                trackEvent("click_menu_settings")
            }
        }
        // Returns the superclass result even for handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Menu items are captured here, before each menu display, so visibility follows the
        // current settings.
        menuRemoveAds = menu?.findItem(R.id.action_remove_ads)
        menuPremium = menu?.findItem(R.id.action_premium)
        menuRemoveAds?.run {
            val frameLayout = actionView as FrameLayout?
            val lblPro = frameLayout?.findViewById<TextView>(R.id.lbl_pro)
            // The item's custom action view takes the tap, so its label forwards the click to
            // onOptionsItemSelected.
            lblPro?.setOnSafeClickListener {
                onOptionsItemSelected(this)
            }
        }
        menuRemoveAds?.isVisible = isRatePromptDue()
        menuPremium?.isVisible = MyApplication.instance.appSettings.isIapUpgraded == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Completes an enable postponed by settingsResultLauncher once the user is back.
        if (resumeRequested == true) {
            resumeRequested = false
            if (checkNotificationPermission(notificationPermissionLauncher)) {
                enableAlert()
            }
        }
        presenter.view?.let { mainView ->
            val batteryIntent = presenter.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val percentage = batteryIntent?.let {
                (it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100).toFloat() / it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            }
            // A missing broadcast yields null, which showCount ignores.
            mainView.showCount(percentage?.toInt())
        }
        // Ads reload on each resume.
        loadBatteryAds()
        loadNativeAd()
    }

    override fun onStart() {
        super.onStart()
        // Redraws the alert state on each start, since the service may have changed it while the
        // screen was hidden.
        updateAlertState()
    }

    override fun onStop() {
        super.onStop()
        // Both animations stop while the screen is hidden; onStart restarts the visible one.
        binding.ltOn.run {
            pauseAnimation()
            cancelAnimation()
        }
        binding.ltOff.run {
            pauseAnimation()
            cancelAnimation()
        }
        presenter.dismissDialog()
    }

    companion object {
        const val DEFAULT_VALUE_ZERO = 0

        @JvmStatic
        fun trackEvent(event: String) {
            // Static so other code can log events without an activity instance.
            MyApplication.instance.eventTracking.logEvent(event)
        }
    }
}
