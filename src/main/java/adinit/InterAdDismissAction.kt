package adinit

import com.se.apps.data.model.InterAdModel

/**
 * Clears the dismissed interstitial ad, then runs the dismiss callbacks.
 */
class InterAdDismissAction(
    private val adModel: InterAdModel,
    private val onAdDismissed: () -> Unit,
    private val dismissAction: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // The ad reference is cleared before the callbacks run, so they already see no ad.
        adModel.interstitialAd = null
        onAdDismissed.invoke()
        dismissAction?.invoke()
    }
}
