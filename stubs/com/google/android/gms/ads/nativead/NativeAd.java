// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;

/** A blank native ad: no assets, so the app's own layout shows as it is. */
public final class NativeAd {

    private NativeAd() {
    }

    /** Every load succeeds at once with a blank ad. */
    public static void load(Context context, String adUnitId, OnNativeAdLoadedListener listener) {
        listener.onNativeAdLoaded(new NativeAd());
    }

    /** Nothing is held, so there is nothing to free. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd ad);
    }
}
