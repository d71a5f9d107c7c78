/*
 * One mutable object, shared through MyApplication, that starts from the defaults below and is
 * overwritten in place by FirebaseRemoteInteractor.applyAdsConfig. Some values are derived rather
 * than stored: bannerBatteryInfoEnabled follows bannerBatteryInfoId, and both battery keys read
 * splashAdId, so changing splashAdId moves all three placements at once.
 */
package com.se.apps.data.model

/**
 * The ad settings that the screens, AdsManager and BasePresenterImp read: unit ids, limits, slot
 * keys and switches. FirebaseRemoteInteractor fills each field whose KDoc names a remote key from
 * remote config's banner_ad, interstitial_ad and native_ad JSON; the others keep their defaults.
 */
class AdsConfigModel {
    /** Set once remote config (fetched, or else the shipped defaults) has been applied. */
    var isRemoteConfigApplied: Boolean = false

    /** Main screen banner: banner_ad.home. */
    var bannerHomeId: String? = null
    /** Settings banner: banner_ad.settings. */
    var bannerSettingsId: String? = null
    /** Device info banner: banner_ad.device_info. */
    var bannerDeviceInfoId: String? = null
    /** Battery info banner: banner_ad.battery_info. */
    var bannerBatteryInfoId: String? = null
    /** The battery info banner shows only when its unit is set. */
    val bannerBatteryInfoEnabled: Boolean get() = !bannerBatteryInfoId.isNullOrBlank()

    /** The app-open ad loaded at launch: interstitial_ad.app_open. */
    var openAdId: String? = null
    /**
     * The interstitial of the battery on and battery off placements, which have no keys of their
     * own: interstitial_ad.splash.
     */
    var splashAdId: String? = null
    /**
     * A getter, not a copy, so a later change to splashAdId shows on the next read.
     */
    val batteryOnAdKey: String? get() = splashAdId
    /**
     * Always the same value as batteryOnAdKey, and null while splashAdId is null.
     */
    val batteryOffAdKey: String? get() = splashAdId
    /** The back interstitial (AdsManager.showBackAd): interstitial_ad.back_advance_settings. */
    var backAdId: String? = null
    /** Interstitials per ad session: interstitial_ad.ads_per_session; no cap until it is set. */
    var interAdsPerSession: Int = Int.MAX_VALUE
    /** Least seconds between two interstitials: interstitial_ad.time_interval. */
    var interAdTimeInterval: Int = 0
    /**
     * Milliseconds the "loading ad" dialog shows before the ad step goes on:
     * interstitial_ad.pre_showing_time when above 0.
     */
    var preShowingMillis: Long = 1000L

    /** Main screen native ad: native_ad.home_vc16. */
    var homeNativeAdId: String? = null
    /** Language screen native ad: native_ad.language. */
    var languageNativeAdId: String? = null
    /** The second language screen native ad, preloaded for after a language is picked. */
    var secondLanguageNativeAdId: String? = null
    /** Success screen native ad, after the alarm is enabled: native_ad.alarm_enabled. */
    var alarmEnabledNativeAdId: String? = null

    /** Milliseconds after which the language screen points at its confirm button. */
    var adDelayMillis: Long = 3000L

    /** Native ad slot keys, the same strings as AdsManager's. */
    val homeKey = "home"
    val languageKey = "language"
    val secondLanguageKey = "second_language"
    val alarmEnabledKey = "alarm_enabled"
    /**
     * No unit id field here belongs to advance_settings; it exists only as a slot key.
     */
    val advanceSettingsKey = "advance_settings"
}
