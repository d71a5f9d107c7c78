/*
 * Wraps the billing client for the single remove_ads product: reading its price, restoring an
 * earlier purchase and buying it. Each path needs a billing connection. getSkuDetails connects
 * with an inline listener, while fetchBillingState and purchase hand a RemoveAdsAction to
 * startConnection, which calls back here once setup is OK. Results land in MyApplication's shared
 * appSettings and are saved through CommonUtil.saveAppSettings.
 */
package com.se.apps.data.interactor

import android.app.Activity
import android.content.Context
import app.billing.BillingCallbackHandler
import com.android.billingclient.api.BillingClient
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.postAppEvent

/**
 * The remove_ads in-app purchase. Purchase results and the restore query are handled by
 * BillingCallbackHandler, which calls applyAdRemoval once a purchase is acknowledged.
 */
class IapInteractor(val context: Context) {

    val billingClient = BillingClient(BillingCallbackHandler(this))

    /**
     * Connects and asks the price of remove_ads; a known price is stored in the settings and saved,
     * otherwise nothing changes.
     */
    fun getSkuDetails(activity: Activity) {
        billingClient.startConnection { setup ->
            if (setup.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(listOf(REMOVE_ADS)) { _, details ->
                    details.firstOrNull()?.let { sku ->
                        val settings = MyApplication.getInstance().appSettings
                        // The price is kept in micros, so a price of 1.99 is stored as 1990000.
                        settings.skuPriceMicro = sku.priceAmountMicros
                        settings.skuFormattedPrice = sku.price
                        CommonUtil.saveAppSettings(activity, settings)
                    }
                }
            }
        }
    }

    /** Connects and queries the owned purchases, so that a purchase made before is restored. */
    fun fetchBillingState(activity: Activity) {
        billingClient.startConnection(RemoveAdsAction(activity, this, true))
    }

    /** Launches the purchase of remove_ads, connecting first when billing is not ready. */
    fun purchase(activity: Activity) {
        if (billingClient.isReady) {
            billingClient.launchBillingFlow(activity, REMOVE_ADS)
        } else {
            // After an OK setup, RemoveAdsAction with restoreOnly false calls purchase again, so
            // the isReady check runs a second time.
            billingClient.startConnection(RemoveAdsAction(activity, this, false))
        }
    }

    /** Marks the ads removed, saves the settings and posts remove_ad. */
    fun applyAdRemoval() {
        val settings = MyApplication.getInstance().appSettings
        settings.markAdsRemoved()
        // The settings are saved before the event is posted, so a subscriber reacting to remove_ad
        // already finds them saved.
        CommonUtil.saveAppSettings(context, settings)
        context.postAppEvent("remove_ad")
    }

    private companion object {
        const val REMOVE_ADS = "remove_ads"
    }
}
