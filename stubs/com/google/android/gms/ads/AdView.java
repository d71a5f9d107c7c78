// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a plain empty view whose every load succeeds at once. */
public final class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Succeeds at once; real loadAd takes an AdRequest, can fail.
     */
    public void loadAd(String adUnitId) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
