// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads.interstitial;

/**
 * The real one is an abstract class with onAdFailedToLoad.
 */
public interface InterstitialAdLoadCallback {

    void onAdLoaded(InterstitialAd ad);
}
