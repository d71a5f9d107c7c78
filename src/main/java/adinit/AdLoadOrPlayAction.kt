/*
 * Handles two unrelated events through untyped fields that are cast per mode. Mode 0 receives a
 * loaded NativeAd. It destroys the ad in the manager slot that matches the key, stores the new ad
 * with a load time in seconds, clears the loading flag and runs the optional callback. Any other
 * mode toggles a shared play flag and passes the selected ringtone, the new flag and the slider
 * value to the play callback. It then swaps the button icon.
 */
package adinit

import android.view.View
import android.widget.ImageView
import com.battery.fullchargealarm.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.slider.Slider
import com.se.apps.data.model.NativeAdModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.main.RingtoneAdapter
import com.se.apps.util.AdsManager
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.doNothing
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Callback for a loaded native ad (mode 0) or for the ringtone play/pause button (other modes).
 */
class AdLoadOrPlayAction(
    private val languageKeyRef: Serializable?,
    private val preFunction: Any?,
    private val adsManager: Any?,
    private val nativeAdModel: Any?,
    private val dismissAction: Any?,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * The fields carry different types per mode. In play mode languageKeyRef is the play state,
     * preFunction the play callback, adsManager the adapter, nativeAdModel the slider and
     * dismissAction the button. Wrong types throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        if (mode == 0) {
            val result = p1 as NativeAd
            val manager = adsManager as AdsManager
            val adKey = languageKeyRef as String?
            if (adKey == MyApplication.getInstance().adsConfig.languageKey) {
                manager.destroyNativeAd(manager.languageKey)
            } else {
                if (adKey == MyApplication.getInstance().adsConfig.secondLanguageKey) {
                    manager.destroyNativeAd(manager.secondLanguageKey)
                } else {
                    if (adKey == MyApplication.getInstance().adsConfig.homeKey) {
                        manager.destroyNativeAd(manager.homeKey)
                    } else {
                        if (adKey == MyApplication.getInstance().adsConfig.alarmEnabledKey) {
                            manager.destroyNativeAd(manager.alarmEnabledKey)
                        } else {
                            if (adKey == MyApplication.getInstance().adsConfig.advanceSettingsKey) {
                                manager.destroyNativeAd(manager.advanceSettingsKey)
                            }
                        }
                    }
                }
            }
            val adModel = nativeAdModel as NativeAdModel
            adModel.nativeAd = result
            // Time is kept in whole seconds truncated to Int, e.g. 12345678 ms gives 12345.
            adModel.loadedAtSeconds = (System.currentTimeMillis() / 1000).toInt()
            adModel.isLoading = false
            (dismissAction as (() -> Unit)?)?.invoke()
            manager.context.doNothing()
            return
        }

        p1 as View
        val isPlaying = languageKeyRef as Ref.BooleanRef
        // The flag flips first, so the callback and the icon both see the new state. The Ref is
        // shared, so other holders of it see the change too.
        isPlaying.element = !isPlaying.element
        (preFunction as (RingtoneModel, Boolean, Float) -> Unit).invoke(
            (adsManager as RingtoneAdapter).selected,
            isPlaying.element,
            (nativeAdModel as Slider).getValue()
        )
        (dismissAction as ImageView).setImageResource(
            if (isPlaying.element) R.drawable.ic_pause else R.drawable.ic_play
        )
    }
}
