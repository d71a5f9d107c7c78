/*
 * Holds one native ad, whether it is being loaded, and when it was loaded.
 */
package com.se.apps.data.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * One native ad slot of AdsManager. loadedAtSeconds holds the time the ad was loaded, in epoch
 * seconds.
 */
class NativeAdModel {
    var nativeAd: NativeAd? = null
    var isLoading: Boolean = false
    var loadedAtSeconds: Int = 0
}
