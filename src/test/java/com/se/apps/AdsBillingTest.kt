/*
 * Drives real activities under Robolectric with the billing client's test hooks. The tests check
 * that the price shows, that only a completed remove_ads purchase turns ads off and is saved, and
 * that interstitials follow the back and exit flows and their session count. They also check that
 * a purchase query acts only on an OK result that lists remove_ads. Each test starts from
 * TestSupport.reset, and shared settings are read through TestSupport.settings.
 */
package com.se.apps

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.billing.BillingCallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.battery.fullchargealarm.R
import com.google.android.gms.ads.AdView
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import com.se.apps.TestSupport.tap
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.ui.advancesettings.AdvanceActivity
import com.se.apps.ui.main.DialogExitApp
import com.se.apps.ui.main.MainActivity
import com.se.apps.ui.removeads.RemoveAdsActivity
import com.se.apps.util.MyApplication
import com.se.apps.widget.MyProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Upgrade / remove ads, the ads, and the purchase query of BillingCallbackHandler. */
@RunWith(RobolectricTestRunner::class)
class AdsBillingTest {

    @Before
    fun setUp() = TestSupport.reset(trampolineIo = true)

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun upgradeShowsPriceAndPurchaseRemovesAds() {
        // The price is in micros: 2,000,000 micros is 2.00, given with its formatted text $2.00.
        BillingClient.setTestSkuDetails("remove_ads", 2_000_000, "$2.00")
        val main = main()
        main.binding.lblUpgradePro.tap()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("$2.00", dialog.findViewById<TextView>(R.id.lbl_price_off).text.toString())
        val fullPrice = dialog.findViewById<TextView>(R.id.lbl_price)
        // The full price is a fixed $10, drawn struck through next to the offer price.
        assertEquals("$10", fullPrice.text.toString())
        assertTrue(fullPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        val removeAds = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        assertEquals("$2.00", removeAds.binding.lblPrice.text.toString())
        // Without a recorded purchase the tap changes nothing: ads stay on and the screen stays
        // open.
        removeAds.binding.btnRemoveAds.tap()
        assertFalse(settings.isAdsAllowed)
        assertFalse(removeAds.isFinishing)

        // Now a remove_ads purchase exists, so the flow started from the upgrade dialog completes,
        // and idle() lets its callbacks run.
        BillingClient.addTestPurchase("remove_ads")
        dialog.findViewById<View>(R.id.btn_remove_ads).tap()
        idle()
        assertTrue(settings.isAdsAllowed)
        assertEquals(true, settings.isIapUpgraded)
        assertEquals(MyApplication.getInstance().getString(R.string.thanks_for_purchasing), ShadowToast.getTextOfLatestToast())
        // Both the purchase screen and the already open Main react: the screen closes, and Main
        // hides its banner and its upgrade label.
        assertTrue(removeAds.isFinishing)
        assertEquals(View.GONE, main.binding.layoutAdBanner.root.visibility)
        assertEquals(View.GONE, main.binding.lblUpgradePro.visibility)
    }

    /** Saves an advanced setting, which takes the user back to Main. */
    private fun backFromAdvanceSettings(main: MainActivity) {
        main.binding.imgSettingsRepeat.tap()
        // The screen that Main started when the repeat setting was tapped is built from that very
        // intent.
        Robolectric.buildActivity(AdvanceActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            .binding.btnSave.tap()
    }

    @Test
    fun adsShowUntilAPurchase() {
        // The splash applies the remote config before Main opens; here a first Main does.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        var main = main()
        val banner = main.binding.layoutAdBanner
        assertEquals(View.VISIBLE, banner.root.visibility)
        assertTrue(banner.bannerFrame.getChildAt(0) is AdView)
        // Only the banner's listener hides the loading animation, so GONE shows the banner
        // listener has run.
        assertEquals(View.GONE, banner.root.findViewById<View>(R.id.lt_loading_banner_adaptive).visibility)
        // Only the purchase may keep the next interstitial away, not the least time between two.
        MyApplication.getInstance().adsConfig.interAdTimeInterval = 0

        // Back from Advanced settings: the loading step, the back interstitial once, then the native ad again.
        val nativeAd = main.binding.layoutNativeAd.root
        // Emptied first, so a child found later must have been put in again after the
        // interstitial.
        nativeAd.removeAllViews()
        backFromAdvanceSettings(main)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is MyProgressDialog)
        // The count is already 1 while the loading dialog is up, since an interstitial is counted
        // when it shows.
        assertEquals(1, settings.numberOfInterAdShownInSession)
        idle(1000)
        // After one second of idling, the loading step has ended and the dialog is closed.
        assertFalse(loading.isShowing)
        assertTrue(nativeAd.childCount > 0)

        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).tap()
        assertTrue(ShadowDialog.getLatestDialog() is MyProgressDialog)
        // Exiting shows the loading step and a second interstitial; interAdTimeInterval 0 lets it
        // follow the first at once.
        assertEquals(2, settings.numberOfInterAdShownInSession)
        idle(1000)
        assertTrue(main.isFinishing)

        // With the purchase flag set, the same flows show no banner, no loading dialog and no
        // interstitial: the exit dialog stays the latest dialog and the count stays 2.
        settings.isAdsAllowed = true
        main = main()
        assertEquals(View.GONE, main.binding.layoutAdBanner.root.visibility)
        backFromAdvanceSettings(main)
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).tap()
        assertTrue(ShadowDialog.getLatestDialog() is DialogExitApp)
        assertEquals(2, settings.numberOfInterAdShownInSession)
        assertTrue(main.isFinishing)
    }

    @Test
    fun purchaseQueryRestoresOnlyAFoundRemoveAdsPurchase() {
        var ok: BillingResult? = null
        var cancelled: BillingResult? = null
        // ok holds the connection result from startConnection; cancelled holds the purchases
        // listener's result for a flow launched for a product that was never bought.
        BillingClient { result, _ -> cancelled = result }.apply {
            startConnection { ok = it }
            launchBillingFlow(null, "nothing_bought")
        }
        val other = BillingClient.addTestPurchase("other_product")
        val removeAds = BillingClient.addTestPurchase("remove_ads")
        val handler = BillingCallbackHandler(IapInteractor(RuntimeEnvironment.getApplication()))
        val prefs = MyApplication.getInstance().preferences

        // A result that is not OK is ignored even when remove_ads is listed: nothing changes and
        // nothing is saved.
        handler.onQueryPurchasesResponse(cancelled!!, listOf(removeAds))
        assertFalse(settings.isAdsAllowed)
        assertFalse(settings.didCheckVipStatus)
        assertNull(prefs.getString("app_settings_model", null))

        // An OK result marks the status as checked, but without remove_ads the ads stay on.
        handler.onQueryPurchasesResponse(ok!!, listOf(other))
        assertFalse(settings.isAdsAllowed)
        assertTrue(settings.didCheckVipStatus)

        // Only an OK result that lists remove_ads turns ads off, marks the upgrade and saves the
        // settings JSON.
        handler.onQueryPurchasesResponse(ok!!, listOf(other, removeAds))
        assertTrue(settings.isAdsAllowed)
        assertEquals(true, settings.isIapUpgraded)
        assertTrue(prefs.getString("app_settings_model", null)!!.contains("\"isAdsAllowed\":true"))
    }
}
