// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Initialisation completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The real SDK calls the listener after initialize returns; in this stub it runs inside
        // the call.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** Nothing to configure: the stand-in serves no real ads (see RequestConfiguration). */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
