/*
 * Holds one app-open ad, whether it is being loaded, and its load time in seconds.
 */
package com.se.apps.data.model

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * One app-open ad slot of AdsManager. loadedAtSeconds holds the time the ad was loaded, in epoch
 * seconds; AdsManager.isOver4Hours tells when it has expired.
 */
class OpenAdModel {
    var appOpenAd: AppOpenAd? = null
    var isLoading: Boolean = false
    var loadedAtSeconds: Int = 0
}
