// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads;

/** Hears a full-screen ad (interstitial, app open) being shown and then dismissed. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
