// Stand-in for Google Play Billing (billing), which no registry here serves. Only what the app
// calls; no network, no store: the user never pays unless a test adds a purchase.
package com.android.billingclient.api;

import org.json.JSONObject;

/** A purchase that a test added with BillingClient.addTestPurchase. */
public final class Purchase {

    public static final class PurchaseState {

        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    final String productId;
    final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Always PURCHASED; a real purchase can also be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /** The purchase as JSON: productId, purchaseToken and acknowledged. */
    public String getOriginalJson() {
        return "{\"productId\":" + JSONObject.quote(productId)
                + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"acknowledged\":" + acknowledged + "}";
    }
}
