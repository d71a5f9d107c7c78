/*
 * Wraps two ad callbacks as one no-argument function, and the secondary constructor used fixes its
 * behavior. The interstitial constructor sets mode 0 and keeps the ad model and its callbacks. The
 * native constructor sets mode 1 and keeps the native model and an optional animation view. invoke
 * branches on mode and resets the model's state before running any callback.
 */
package adinit

import com.airbnb.lottie.LottieAnimationView
import com.se.apps.data.model.InterAdModel
import com.se.apps.data.model.NativeAdModel
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.hide

/**
 * Mode 0: clears a dismissed interstitial ad and runs the dismiss callbacks.
 * Mode 1: marks a native ad as no longer loading and stops and hides the loading animation.
 */
class AdDismissOrTapAction private constructor(
    private val mode: Int,
    private val dismissListener: (() -> Unit)?,
    private val onAdDismissed: (() -> Unit)?,
    private val adModel: InterAdModel?,
    private val adLoadFunction: (() -> Unit)?,
    private val nativeAdModel: NativeAdModel?,
    private val loadingAnimationView: LottieAnimationView?
) : () -> Unit {

    /**
     * Mode 0 constructor; onAdDismissed is non-null here, which the !! in invoke relies on.
     */
    constructor(
        adModel: InterAdModel,
        dismissListener: (() -> Unit)?,
        onAdDismissed: () -> Unit,
        adLoadFunction: (() -> Unit)?
    ) : this(0, dismissListener, onAdDismissed, adModel, adLoadFunction, null, null)

    /**
     * Mode 1 constructor; activity and adKey are accepted but not stored.
     */
    constructor(
        activity: BaseActivity<*, *, *>,
        adKey: String,
        nativeAdModel: NativeAdModel,
        dismissListener: (() -> Unit)?,
        loadingAnimationView: LottieAnimationView?
    ) : this(1, dismissListener, null, null, null, nativeAdModel, loadingAnimationView)

    override fun invoke() {
        if (mode == 0) {
            adModel!!.interstitialAd = null
            // Only one of the two callbacks runs: dismissListener when present, otherwise
            // onAdDismissed.
            if (dismissListener != null) {
                dismissListener.invoke()
            } else {
                onAdDismissed!!.invoke()
            }
            // The reload runs after the dismiss callback, and only when a load function was given.
            adLoadFunction?.invoke()
        } else {
            nativeAdModel!!.isLoading = false
            dismissListener?.invoke()
            if (loadingAnimationView != null) {
                loadingAnimationView.cancelAnimation()
                loadingAnimationView.hide()
            }
        }
    }
}
