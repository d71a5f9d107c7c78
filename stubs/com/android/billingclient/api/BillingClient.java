// Stand-in for Google Play Billing (billing), which no registry here serves. Only what the app
// calls; no network, no store: the user never pays unless a test adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The connection always succeeds. The store knows only what a test put there: the purchases added
 * with addTestPurchase and the prices set with setTestSkuDetails; by default there are neither, so
 * the purchase query finds nothing, the price stays unknown and a purchase flow ends USER_CANCELED.
 */
public final class BillingClient {

    public static final class BillingResponseCode {

        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Map<String, SkuDetails> skuDetails = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    /** purchasesUpdatedListener hears the end of every purchase flow of this client. */
    public BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test hook: the user owns productId from now on, bought but not yet acknowledged. */
    public static Purchase addTestPurchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + productId + "-" + purchases.size());
        purchases.add(purchase);
        return purchase;
    }

    /** Test hook: the store sells productId at priceAmountMicros, shown as price. */
    public static void setTestSkuDetails(String productId, long priceAmountMicros, String price) {
        skuDetails.put(productId, new SkuDetails(priceAmountMicros, price));
    }

    /** Test hook: forget every test purchase and price. */
    public static void clearTestState() {
        purchases.clear();
        skuDetails.clear();
    }

    /**
     * Calls back at once with OK; the real client binds to the Play Store asynchronously and can
     * fail.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers the details of those productIds that a test has priced. */
    public void querySkuDetailsAsync(List<String> productIds, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String productId : productIds) {
            SkuDetails details = skuDetails.get(productId);
            if (details != null) found.add(details);
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** Answers the purchases the user owns. */
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    /**
     * The user cannot pay here, so the flow ends USER_CANCELED, unless a test has added a purchase
     * of productId: then the flow reports that purchase.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.productId.equals(productId)) owned.add(purchase);
        }
        if (owned.isEmpty()) {
            purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), owned);
        }
    }

    /** Marks the purchase with the params' token acknowledged; ITEM_NOT_OWNED when there is none. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : purchases) {
            if (purchase.purchaseToken.equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }
}
