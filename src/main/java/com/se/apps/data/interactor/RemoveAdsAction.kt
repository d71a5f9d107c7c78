/*
 * Carries one remove_ads request across the asynchronous billing connection and picks, from
 * restoreOnly, which request follows an OK setup.
 */
package com.se.apps.data.interactor

import android.app.Activity
import app.billing.BillingCallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * The billing connection callback of interactor's remove_ads requests. Once billing is set up,
 * restoreOnly true queries the owned purchases (BillingCallbackHandler restores a found one) and
 * false launches the purchase. A failed setup does nothing.
 */
class RemoveAdsAction(
    private val activity: Activity,
    private val interactor: IapInteractor,
    private val restoreOnly: Boolean
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        if (restoreOnly) {
            // The query gets a new BillingCallbackHandler, separate from the one the billing
            // client was built with, but pointing at the same interactor.
            interactor.billingClient.queryPurchasesAsync(BillingCallbackHandler(interactor))
        } else {
            interactor.purchase(activity)
        }
    }
}
