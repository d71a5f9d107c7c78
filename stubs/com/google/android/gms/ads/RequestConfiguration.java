// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads;

import java.util.List;

/**
 * The request settings passed to MobileAds.setRequestConfiguration. Test device ids only matter to
 * an ad server, which the stand-in does not ask, so they go nowhere.
 */
public final class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static final class Builder {

        public Builder setTestDeviceIds(List<String> ids) {
            // The real builder keeps these ids for getTestDeviceIds; this stub drops them.
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
