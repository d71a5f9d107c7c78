/*
 * Keeps ad slots in three string-keyed maps, one per ad kind, each slot made by getOrPut on first
 * use. A load marks its slot as loading, records the unit and hands the SDK result to a callback
 * action. A show takes the loaded ad, installs a FullScreenContentCallback, then reloads or clears
 * the slot on dismissal. Interstitial limits rest on shared state: the session count and start
 * time kept in MyApplication's appSettings and saved through CommonUtil, plus an in-memory time of
 * the last show. The config and the purchase flag are read anew on each access, so changes apply
 * at once.
 */
package com.se.apps.util

import adinit.AdDismissOrTapAction
import adinit.AdLoadOrPlayAction
import adinit.AdOrDialogAction
import adinit.InterAdDismissAction
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.AdsCallbackRunner
import com.airbnb.lottie.LottieAnimationView
import com.battery.fullchargealarm.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.se.apps.data.model.AdsConfigModel
import com.se.apps.data.model.InterAdModel
import com.se.apps.data.model.NativeAdModel
import com.se.apps.data.model.OpenAdModel
import com.se.apps.databinding.LayoutAdBannerAdaptiveBinding
import com.se.apps.util.extension.hide
import com.se.apps.util.extension.show
import overlay.OverlayDismissAction

/**
 * The app's ads: one slot per placement (interstitial, native, app open), loaded and shown where
 * the screens ask; a slot is made on first use. Once the user has paid (appSettings.isAdsAllowed)
 * nothing loads or shows, but the callbacks that carry the flow on still run. Interstitials keep
 * to adsConfig's count per ad session and time interval.
 */
class AdsManager(val context: Context) {

    /** Native slot keys, taken from AdsConfigModel so that both name each slot alike. */
    val homeKey get() = config.homeKey
    val languageKey get() = config.languageKey
    val secondLanguageKey get() = config.secondLanguageKey
    val alarmEnabledKey get() = config.alarmEnabledKey
    val advanceSettingsKey get() = config.advanceSettingsKey
    /**
     * Unlike the native keys, the app-open key is fixed here instead of being read from the
     * config.
     */
    val openAdKey = "app_open"

    /**
     * openAdModel reads and creates only the openAdKey entry of this map.
     */
    val openAds: MutableMap<String, OpenAdModel> = mutableMapOf()

    /** The slot of the app-open ad loaded at launch. */
    val openAdModel: OpenAdModel get() = openAds.getOrPut(openAdKey) { OpenAdModel() }

    /**
     * Both maps are mutableMapOf, which keeps insertion order, so iteration follows slot creation
     * order; that order decides which interstitial showInterstitialAd picks.
     */
    private val interstitialAds = mutableMapOf<String, InterAdModel>()
    private val nativeAds = mutableMapOf<String, NativeAdModel>()

    /** The native slot loaded without a container, and its layout, for showNativeAd. */
    private var preloadedNativeKey: String? = null
    /**
     * Set only together with preloadedNativeKey, and showNativeAd returns while that key is null,
     * so the initial 0 is never inflated.
     */
    private var preloadedNativeLayoutResId = 0

    /** Epoch seconds at which the last interstitial showed. */
    private var lastInterstitialShownAt = 0

    /**
     * Both are read from MyApplication on every access, so a changed config or purchase flag
     * applies to the next check without rebuilding this manager.
     */
    private val config: AdsConfigModel get() = MyApplication.getInstance().adsConfig
    private val adsRemoved: Boolean get() = MyApplication.getInstance().appSettings.isAdsAllowed

    /** The key a native ad is stored under: slots are stored under their own key. */
    fun getAdKey(key: String): String = key

    /** Loads the back interstitial, which screens show without loading it themselves. */
    fun initInterstitialAds(adsConfig: AdsConfigModel) {
        // getInterstitialAd creates the back slot if needed. The load is skipped silently when ads
        // are removed or backAdId is blank.
        loadInterstitialAd(context, getInterstitialAd(BACK_KEY), adsConfig.backAdId)
    }

    fun getInterstitialAd(key: String): InterAdModel = interstitialAds.getOrPut(key) { InterAdModel() }

    /** Loads an ad of unit adId into model's slot unless the slot is loading or loaded already. */
    fun loadInterstitialAd(context: Context, model: InterAdModel, adId: String?) {
        // No callback reports these early returns; the slot simply stays without an ad.
        if (adsRemoved || adId.isNullOrBlank()) return
        // Blocks a second request for a slot that is loading or still holds an ad, so repeated
        // calls cost nothing.
        if (model.isLoading || model.interstitialAd != null) return
        // Kept on the slot so that reload(model) can request the same unit after the ad has shown.
        model.adId = adId
        model.isLoading = true
        // The SDK result goes to AdOrDialogAction together with the slot and this manager.
        InterstitialAd.load(context, adId) { ad -> AdOrDialogAction(model, this, null, 0)(ad) }
    }

    /**
     * Shows the first loaded interstitial if the limits allow, runs onDone once it is dismissed
     * and loads its slot again. With nothing to show, onDone runs at once. onDone's result is not
     * used.
     */
    fun showInterstitialAd(activity: Activity, onDone: () -> Any?) {
        // Picks by slot creation order. If initInterstitialAds made the back slot first, and both
        // it and a later slot hold ads, the back ad shows.
        val model = interstitialAds.values.firstOrNull { it.interstitialAd != null }
        // On this path onDone runs before this method returns; otherwise it runs only after the ad
        // is dismissed.
        if (model == null || !interstitialAllowed()) {
            onDone()
            return
        }
        // The dismissal handler gets onDone and a reload of the same slot. The shown count rises
        // in showInterstitial's callback when the ad appears, not on dismissal.
        showInterstitial(activity, model, AdDismissOrTapAction(model, null, { onDone() }, reload(model)))
    }

    /**
     * Looks at the back slot only; the session and interval limits apply as for any interstitial.
     */
    fun canShowBackAd(): Boolean =
        getInterstitialAd(BACK_KEY).interstitialAd != null && interstitialAllowed()

    /** Shows the back interstitial when canShowBackAd, then loads it again. */
    fun showBackAd(activity: Activity) {
        if (canShowBackAd()) {
            val model = getInterstitialAd(BACK_KEY)
            // Unlike showInterstitialAd, there is no completion callback, so the caller is not
            // told when nothing shows.
            showInterstitial(activity, model, InterAdDismissAction(model, reload(model), null))
        }
    }

    /**
     * Loads the launch's app-open ad (adsConfig.openAdId) into openAdModel, then runs onLoaded; a
     * slot that holds an unexpired ad runs onLoaded at once. onFailed runs when no ad will come:
     * ads removed or no unit set.
     */
    fun loadOpenAd(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) {
        val adId = config.openAdId
        val model = openAdModel
        if (adsRemoved || adId.isNullOrBlank()) {
            onFailed()
            return
        }
        // An ad counts as fresh for 14400 seconds: an ad loaded at t=1000 is reused up to t=15400
        // and reloaded from t=15401.
        if (model.appOpenAd != null && !isOver4Hours(model.loadedAtSeconds)) {
            onLoaded()
            return
        }
        // isLoading is set here and cleared in the load callback; this method itself never reads
        // it.
        model.isLoading = true
        AppOpenAd.load(activity, adId) { ad ->
            model.appOpenAd = ad
            // The time stamp is what isOver4Hours compares against, both here and in showOpenAd.
            model.loadedAtSeconds = nowSeconds()
            model.isLoading = false
            onLoaded()
        }
    }

    /**
     * Shows openAdModel's ad: onShowing runs just before it, onShown once it shows, onDismissed
     * once it is gone, or at once when there is no unexpired ad or ads are removed.
     */
    fun showOpenAd(
        activity: Activity,
        onShown: () -> Unit,
        onDismissed: () -> Unit,
        onShowing: () -> Unit
    ) {
        val model = openAdModel
        val ad = model.appOpenAd
        // Each of these ends the ad step at once through onDismissed, so callers go on the same
        // way whether or not an ad showed.
        if (ad == null || adsRemoved || isOver4Hours(model.loadedAtSeconds)) {
            onDismissed()
            return
        }
        // The callback must be set before show so that onShown and onDismissed fire for this
        // display.
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = onShown()

            override fun onAdDismissedFullScreenContent() {
                // Clearing the slot means the same ad never shows twice, and the next loadOpenAd
                // requests a new one.
                model.appOpenAd = null
                onDismissed()
            }
        })
        // onShowing runs synchronously, before the SDK takes the screen.
        onShowing()
        ad.show(activity)
    }

    /** showOpenAd for a caller that only waits for the ad step to end. */
    fun showOpenAppAd(activity: Activity, onDone: () -> Unit) =
        showOpenAd(activity, {}, AdsCallbackRunner(onDone, 0), {})

    /** Makes the native slots of adsConfig's keys up front; getNativeAd makes any on first use. */
    fun initNativeAds(adsConfig: AdsConfigModel) {
        // A key repeated in the config maps to one slot, since getNativeAd reuses an existing
        // entry.
        val keys = listOf(
            adsConfig.homeKey,
            adsConfig.languageKey,
            adsConfig.secondLanguageKey,
            adsConfig.alarmEnabledKey,
            adsConfig.advanceSettingsKey
        )
        keys.forEach(::getNativeAd)
    }

    fun getNativeAd(key: String): NativeAdModel = nativeAds.getOrPut(key) { NativeAdModel() }

    /** loadNativeAd for the slot model, without callbacks. */
    fun loadNativeAd(
        activity: Activity,
        model: NativeAdModel,
        adId: String?,
        container: ViewGroup?,
        layoutResId: Int
    ) {
        // Finds the slot's key by identity. A model not obtained from getNativeAd matches nothing,
        // and the call then does nothing.
        val key = nativeAds.entries.firstOrNull { it.value === model }?.key ?: return
        loadNativeAd(activity, key, adId, container, layoutResId)
    }

    /**
     * Loads a native ad of unit adId into the slot key; once loaded it goes into container, drawn
     * with layoutResId, or without a container it waits for showNativeAd. onLoaded runs once the ad
     * is in its slot, onShow once it is in the container, onFailed when no ad will come (ads
     * removed or no unit); the container is hidden then.
     */
    fun loadNativeAd(
        activity: Activity,
        key: String,
        adId: String?,
        container: ViewGroup?,
        layoutResId: Int,
        onLoaded: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) {
        val model = getNativeAd(key)
        // On this path onLoaded and onShow never run, and onFailed runs synchronously.
        if (adsRemoved || adId.isNullOrBlank()) {
            container?.hide()
            onFailed?.invoke()
            return
        }
        // A load already running keeps its own callbacks; this call's callbacks are dropped and no
        // preload is recorded.
        if (model.isLoading) return
        // Only the latest containerless load is remembered: a second one under another key
        // replaces the first as what showNativeAd shows.
        if (container == null) {
            preloadedNativeKey = key
            preloadedNativeLayoutResId = layoutResId
        }
        // Order on load: onLoaded first, then the layout goes into the container, then onShow.
        val whenLoaded: () -> Unit = {
            onLoaded?.invoke()
            if (container != null) {
                putNativeAd(activity, container, layoutResId)
                onShow?.invoke()
            }
        }
        model.isLoading = true
        // The SDK result is handed to AdLoadOrPlayAction with the key, the slot, this manager and
        // whenLoaded.
        NativeAd.load(activity, adId) { ad -> AdLoadOrPlayAction(key, null, this, model, whenLoaded, 0)(ad) }
    }

    /** Puts the native ad preloaded without a container into container, once it has loaded. */
    fun showNativeAd(activity: Activity, container: ViewGroup?) {
        val key = preloadedNativeKey ?: return
        // Nothing happens while the preloaded ad has not arrived, and the call is not kept for
        // later.
        if (container == null || adsRemoved || getNativeAd(key).nativeAd == null) return
        putNativeAd(activity, container, preloadedNativeLayoutResId)
    }

    fun destroyNativeAd(key: String) {
        // An unknown key does nothing. A known slot stays in the map and is only emptied.
        val model = nativeAds[key] ?: return
        model.nativeAd?.destroy()
        model.nativeAd = null
    }

    /** showBannerAdaptive, always enabled. */
    fun loadBannerAd(activity: Activity, container: ViewGroup?, adId: String?) =
        showBannerAdaptive(activity, container, adId)

    /**
     * Puts a banner of unit adId into container's frl_banner and stops its loading animation once
     * the banner has loaded. The container is hidden instead when enabled is false, ads are removed
     * or adId is blank.
     */
    fun showBannerAdaptive(activity: Activity, container: ViewGroup?, adId: String?, enabled: Boolean = true) {
        // With no container there is nothing to hide either, so the call does nothing.
        if (container == null) return
        if (!enabled || adsRemoved || adId.isNullOrBlank()) {
            container.hide()
            return
        }
        val banner = AdView(activity)
        // Hides the container's loading animation. If findViewById finds none, nothing happens.
        banner.setAdListener {
            container.findViewById<LottieAnimationView>(R.id.lt_loading_banner_adaptive)?.run {
                cancelAnimation()
                hide()
            }
        }
        // The binding takes container as the root of the adaptive banner layout. Clearing the
        // frame first means a repeated call replaces the banner instead of stacking a second one.
        LayoutAdBannerAdaptiveBinding.bind(container).bannerFrame.run {
            removeAllViews()
            addView(banner)
        }
        // The container is made visible before the request, so its loading animation shows while
        // the banner loads.
        container.show()
        banner.loadAd(adId)
    }

    /** Frees every native ad and drops every interstitial; the slots stay. */
    fun clearAds() {
        // destroyNativeAd only changes the contents of a slot, so iterating the keys does not
        // modify the map during the loop.
        nativeAds.keys.forEach(::destroyNativeAd)
        interstitialAds.values.forEach { OverlayDismissAction(it, 1, null)() }
    }

    /**
     * Uses the unit stored on the slot at its last load; the guards of loadInterstitialAd still
     * apply.
     */
    private fun reload(model: InterAdModel): () -> Unit = { loadInterstitialAd(context, model, model.adId) }

    private fun showInterstitial(activity: Activity, model: InterAdModel, onDismissed: () -> Unit) {
        // Callers check for a loaded ad first. Here a missing ad returns without showing and
        // without calling onDismissed.
        val ad = model.interstitialAd ?: return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            // Counting on show, not on dismissal, means the session count already includes an ad
            // that is still on screen.
            override fun onAdShowedFullScreenContent() = countInterstitialShown()

            override fun onAdDismissedFullScreenContent() = onDismissed()
        })
        ad.show(activity)
    }

    /** The native ad has no assets of its own, so its view is the layout alone. */
    private fun putNativeAd(activity: Activity, container: ViewGroup, layoutResId: Int) {
        // Any earlier native view is removed, so the container holds exactly one inflated layout.
        container.removeAllViews()
        activity.layoutInflater.inflate(layoutResId, container, true)
        container.show()
    }

    /**
     * Whether one more interstitial may show now: ads not removed, fewer than interAdsPerSession
     * shown in the current ad session (an ended session counts none) and at least
     * interAdTimeInterval seconds since the last one.
     */
    private fun interstitialAllowed(): Boolean {
        val now = nowSeconds()
        // An ended session counts as zero shown even before countInterstitialShown resets the
        // saved count.
        val shown = if (sessionEnded(now)) 0 else MyApplication.getInstance().appSettings.numberOfInterAdShownInSession
        // Example: interAdsPerSession 3, two shown in a live session, and the last one 20 s ago
        // with interAdTimeInterval 30 gives false; at 30 s it gives true. lastInterstitialShownAt
        // starts at 0 and lives only in this instance, so the interval only holds back shows made
        // through the same manager.
        return !adsRemoved && shown < config.interAdsPerSession &&
            now - lastInterstitialShownAt >= config.interAdTimeInterval
    }

    /** Counts a shown interstitial in the saved settings, in a new session if the last one ended. */
    private fun countInterstitialShown() {
        val settings = MyApplication.getInstance().appSettings
        val now = nowSeconds()
        // The saved session is started over by the settings' reset methods on the first show after
        // it ended, so a long pause begins a fresh session.
        if (sessionEnded(now)) {
            settings.resetInterAdSessionStartedAt()
            settings.resetNumberOfInterAdShownInSession()
        }
        settings.numberOfInterAdShownInSession += 1
        lastInterstitialShownAt = now
        // Saved at once, so the count and the session start survive a restart of the app.
        CommonUtil.saveAppSettings(context, settings)
    }

    private fun sessionEnded(now: Int): Boolean {
        val settings = MyApplication.getInstance().appSettings
        // The comparison is strict: with interAdSession 3600, a session started 3600 s ago is
        // still live, and one started 3601 s ago has ended.
        return now - settings.interAdSessionStartedAt > settings.interAdSession
    }

    companion object {
        private const val BACK_KEY = "back"

        /** Devices that get test ads; read from Java as AdsManager.testDeviceIds. */
        @JvmField
        val testDeviceIds: List<String> = emptyList()

        /** Whether an ad loaded at loadedAtSeconds (epoch seconds) is over four hours old. */
        fun isOver4Hours(loadedAtSeconds: Int): Boolean = nowSeconds() - loadedAtSeconds > 4 * 60 * 60

        /** map without the entries whose value an earlier entry has, so one unit loads once. */
        fun removeDuplicateValues(map: Map<String, String?>): Map<String, String?> {
            val seen = HashSet<String?>()
            // HashSet.add returns false for a value already seen, so the filter keeps only the
            // first key of each value in map order: {a=u1, b=u1, c=u2} gives {a=u1, c=u2}. Null
            // values are deduplicated as well.
            return map.filter { seen.add(it.value) }
        }
    }
}

/**
 * Whole epoch seconds, truncated. The manager and its companion both use this clock, and the saved
 * session times are compared against it.
 */
private fun nowSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()
