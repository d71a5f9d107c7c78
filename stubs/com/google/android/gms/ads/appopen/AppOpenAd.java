// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

/** A blank app-open ad. */
public final class AppOpenAd extends FullScreenAd {

    private AppOpenAd() {
    }

    /** Every load succeeds at once with a blank ad. */
    public static void load(Context context, String adUnitId, AppOpenAdLoadCallback callback) {
        // Real loads finish later and can report onAdFailedToLoad; this stub never fails.
        callback.onAdLoaded(new AppOpenAd());
    }

    public interface AppOpenAdLoadCallback {

        void onAdLoaded(AppOpenAd ad);
    }
}
