// Stand-in for Google Play Billing (billing), which no registry here serves. Only what the app
// calls; no network, no store: the user never pays unless a test adds a purchase.
package com.android.billingclient.api;

/** The price of a product, as a test sets it with BillingClient.setTestSkuDetails. */
public final class SkuDetails {

    private final long priceAmountMicros;
    private final String price;

    /**
     * The real class parses the store's JSON instead.
     */
    SkuDetails(long priceAmountMicros, String price) {
        this.priceAmountMicros = priceAmountMicros;
        this.price = price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /** The formatted price, e.g. "$1.99". */
    public String getPrice() {
        return price;
    }
}
