/*
 * Shows the language screen's native ad in its layoutNativeAd container, with the branch chosen by
 * kind.
 */
package app.language

import com.se.apps.ui.language.LanguageActivity
import com.se.apps.util.AdsManager

class LanguageAdsRunner(val activity: LanguageActivity, val manager: AdsManager, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                LanguageActivity.DEFAULT_LANGUAGE_INDEX
                // Setting the flag here lets later runs of other kinds on the same activity show
                // the ad too.
                activity.isLanguageChanged = true
                manager.showNativeAd(activity.activity, activity.binding.layoutNativeAd.root)
            }
            else -> {
                LanguageActivity.DEFAULT_LANGUAGE_INDEX
                // Non-zero kinds show the ad only when isLanguageChanged is already true.
                if (activity.isLanguageChanged) {
                    manager.showNativeAd(activity.activity, activity.binding.layoutNativeAd.root)
                }
            }
        }
    }
}
