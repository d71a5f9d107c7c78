// Stand-in for Google Play Billing (billing), which no registry here serves. Only what the app
// calls; no network, no store: the user never pays unless a test adds a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
