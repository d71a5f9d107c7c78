/*
 * Handles Play Billing callbacks. A purchase query decides whether any ad-removal product is owned
 * and then saves the app settings. Updated purchases that are bought but unacknowledged are
 * acknowledged, and each successful acknowledgment calls iapInteractor.applyAdRemoval through a
 * fresh handler that shares the same interactor.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.doNothing
import org.json.JSONObject

class BillingCallbackHandler(val iapInteractor: IapInteractor) : PurchasesResponseListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val context = iapInteractor.context
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            var hasAdsRemovedPurchase = false
            for (purchase in purchasesList) {
                // Pending or unspecified purchases are ignored, so they never unlock ad removal.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    continue
                }
                val purchaseJson = JSONObject(purchase.originalJson)
                val products = mutableListOf<String>()
                // Product ids come from the raw JSON: a "productIds" array takes precedence over a
                // single "productId", and if neither key exists the list stays empty and cannot
                // match.
                if (purchaseJson.has("productIds")) {
                    val arr = purchaseJson.optJSONArray("productIds")
                    arr?.let {
                        for (i in 0 until it.length()) {
                            products += it.optString(i)
                        }
                    }
                } else if (purchaseJson.has("productId")) {
                    products += purchaseJson.optString("productId")
                }
                if (products.any { it == "remove_ads" || it == "remove_ads_off" || it == "remove_ads_tier_1" || it == "remove_ads_tier_1_off" || it == "remove_ads_tier_2" || it == "remove_ads_tier_2_off" }) {
                    hasAdsRemovedPurchase = true
                    // One matching purchase is enough, so the remaining purchases are not parsed.
                    break
                }
            }
            if (hasAdsRemovedPurchase) {
                MyApplication.instance.appSettings.markAdsRemoved()
            } else {
                context.doNothing()
            }
            // This runs on every OK response, so the VIP check is recorded and saved even when no
            // ad-removal product was found.
            val appSettings = MyApplication.instance.appSettings
            appSettings.markVipChecked()
            CommonUtil.saveAppSettings(context, appSettings)
        } else {
            context.doNothing()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (purchases != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                val purchaseJson = JSONObject(purchase.originalJson)
                // Defaulting to true means a purchase without this field is treated as already
                // acknowledged and is skipped.
                val acknowledged = purchaseJson.optBoolean("acknowledged", true)
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !acknowledged) {
                    // Falls back from "token" to "purchaseToken" when the first key is absent.
                    val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))

                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token)
                        .build()
                    // A new handler receives the acknowledgment result in
                    // onAcknowledgePurchaseResponse.
                    iapInteractor.billingClient.acknowledgePurchase(params, BillingCallbackHandler(iapInteractor))
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Any successful acknowledgment applies ad removal, whichever product was acknowledged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            iapInteractor.applyAdRemoval()
        }
    }
}
