/*
 * Dispatches one of three single-argument callbacks, chosen by mode, and casts each untyped field
 * to the type that mode needs. Mode 0 stores a loaded interstitial in its model, clears the
 * loading flag, stamps the load time and runs an optional callback. Mode 1 handles a click that
 * goes ahead only with a network connection. Other modes forward a chosen ringtone with the
 * current play flag and slider value.
 */
package adinit

import android.app.Dialog
import android.content.Context
import android.view.View
import com.battery.fullchargealarm.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.slider.Slider
import com.se.apps.data.model.InterAdModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.util.AdsManager
import com.se.apps.util.extension.isNetworkConnected
import com.se.apps.util.extension.doNothing
import com.se.apps.util.extension.showToast
import kotlin.jvm.internal.Ref

/**
 * Callback for a loaded interstitial ad (mode 0), a dialog OK button that needs a
 * network connection (mode 1) or a selected ringtone (other modes).
 */
class AdOrDialogAction(
    private val adModel: Any?,
    private val adLoadFunction: Any?,
    private val nativeAdModel: Any?,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> { // interstitial ad loaded
                val result = p1 as InterstitialAd
                val model = adModel as InterAdModel
                // In this mode adLoadFunction holds the AdsManager and nativeAdModel holds the
                // optional loaded callback.
                val manager = adLoadFunction as AdsManager
                model.interstitialAd = result
                model.isLoading = false
                // Whole seconds, e.g. 98765 ms gives 98.
                model.loadedAtSeconds = (System.currentTimeMillis() / 1000).toInt()
                (nativeAdModel as (() -> Unit)?)?.invoke()
                manager.context.doNothing()
            }
            1 -> { // OK button, only proceeds when online
                p1 as View
                val context = adModel as Context
                val dialog = adLoadFunction as Dialog
                val okListener = nativeAdModel as (() -> Unit)
                if (context.isNetworkConnected()) {
                    // The dismiss is guarded, so a dialog that is already closed is left alone;
                    // the listener still runs afterward.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    okListener.invoke()
                } else {
                    // A click while offline leaves the dialog open and skips the listener.
                    context.showToast(R.string.no_network, false)
                }
            }
            else -> { // ringtone selected
                (adModel as (RingtoneModel, Boolean, Float) -> Unit).invoke(
                    p1 as RingtoneModel,
                    (adLoadFunction as Ref.BooleanRef).element,
                    (nativeAdModel as Slider).getValue()
                )
            }
        }
    }
}
