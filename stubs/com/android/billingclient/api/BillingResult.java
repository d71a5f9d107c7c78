// Stand-in for Google Play Billing (billing), which no registry here serves. Only what the app
// calls; no network, no store: the user never pays unless a test adds a purchase.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    /**
     * Only a code; a real result also has a debug message.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** One of BillingClient.BillingResponseCode. */
    public int getResponseCode() {
        return responseCode;
    }
}
