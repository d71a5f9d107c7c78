/*
 * Tracks one interstitial: the loaded ad, whether a load is running, when it loaded and which unit
 * it came from.
 */
package com.se.apps.data.model

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * One interstitial slot of AdsManager. loadedAtSeconds holds the time the ad was loaded, in epoch
 * seconds.
 */
class InterAdModel {
    var interstitialAd: InterstitialAd? = null
    var isLoading: Boolean = false
    var loadedAtSeconds: Int = 0
    /** The unit the slot was last loaded from, so it can be loaded again after its ad is shown. */
    var adId: String? = null
}
