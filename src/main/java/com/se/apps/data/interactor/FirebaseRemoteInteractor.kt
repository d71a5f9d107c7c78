/*
 * Loads ad unit ids and interstitial limits into the one AdsConfigModel held by MyApplication, so
 * every later reader sees the values. fetchRemoteConfig sets up Firebase and the shipped defaults,
 * then starts fetchAndActivate. When that task completes, on success or failure, applyAdsConfig
 * parses each JSON key into its response class and copies its fields across.
 */
package com.se.apps.data.interactor

import android.app.Activity
import android.content.Context
import com.battery.fullchargealarm.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.se.apps.data.response.BannerAdResponse
import com.se.apps.data.response.InterstitialAdResponse
import com.se.apps.data.response.NativeAdResponse
import com.se.apps.util.MyApplication

/**
 * Reads the ad settings from remote config into MyApplication's adsConfig. The defaults ship with
 * the app in res/xml/remote_config_defaults.xml: the JSON values banner_ad, interstitial_ad and
 * native_ad.
 */
class FirebaseRemoteInteractor(private val context: Context) {

    /**
     * Fetches and activates remote config, fills adsConfig from it (the defaults where the fetch
     * failed) and marks it applied, then runs callback.
     */
    fun fetchRemoteConfig(activity: Activity, callback: () -> Unit) {
        FirebaseApp.initializeApp(context)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is tied to this activity, and the Task API removes such listeners when the
        // activity stops, so a fetch that ends after that runs neither applyAdsConfig nor
        // callback.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) {
            applyAdsConfig(remoteConfig)
            callback()
        }
    }

    /** A missing value reads as "", which Gson parses to null: its fields stay as they are. */
    private fun applyAdsConfig(remoteConfig: FirebaseRemoteConfig) {
        val gson = Gson()
        fun <T> parse(key: String, type: Class<T>): T? =
            gson.fromJson(remoteConfig.getString(key), type)

        MyApplication.getInstance().adsConfig.apply {
            parse("banner_ad", BannerAdResponse::class.java)?.let {
                bannerHomeId = it.home
                bannerSettingsId = it.settings
                bannerDeviceInfoId = it.deviceInfo
                bannerBatteryInfoId = it.batteryInfo
            }
            parse("interstitial_ad", InterstitialAdResponse::class.java)?.let {
                openAdId = it.appOpen
                splashAdId = it.splash
                backAdId = it.backAdvanceSettings
                // A session value that is missing or not a whole number, such as "3x", leaves
                // interAdsPerSession unchanged (Int.MAX_VALUE by default), while "3" sets it to 3.
                it.session?.toIntOrNull()?.let { count -> interAdsPerSession = count }
                interAdTimeInterval = it.timeInterval
                // Zero or less keeps the current value, 1000 by default; 1500 becomes 1500L.
                if (it.preShowingTime > 0) preShowingMillis = it.preShowingTime.toLong()
            }
            parse("native_ad", NativeAdResponse::class.java)?.let {
                homeNativeAdId = it.home
                languageNativeAdId = it.language
                alarmEnabledNativeAdId = it.alarmEnabledSuccess
            }
            isRemoteConfigApplied = true
        }
    }
}
