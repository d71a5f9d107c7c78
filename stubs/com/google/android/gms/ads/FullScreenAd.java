// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What the stand-in's full-screen ads (InterstitialAd, AppOpenAd) share: shown, the ad reports
 * shown and then dismissed at once, since there is nothing to look at.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // In the real SDK, dismissal is reported only when the user closes the ad, not inside
        // show.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
