// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

/** A blank interstitial ad. */
public final class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    /** Every load succeeds at once with a blank ad. */
    public static void load(Context context, String adUnitId, InterstitialAdLoadCallback callback) {
        // Real loads finish asynchronously and may fail.
        callback.onAdLoaded(new InterstitialAd());
    }
}
