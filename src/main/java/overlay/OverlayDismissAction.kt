package overlay

import com.battery.fullchargealarm.R
import com.se.apps.data.model.InterAdModel
import com.se.apps.databinding.ActivityOpenAdOverlayBinding
import com.se.apps.ui.openadoverlay.OpenAdOverlayActivity

internal class OverlayDismissAction(
    private val target: Any,
    val mode: Int,
    private val extra: Any?
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val binding = target as ActivityOpenAdOverlayBinding
                val sourceActivity = extra as OpenAdOverlayActivity
                // The background is made transparent before finish() so the overlay colour is gone
                // as the activity closes.
                binding.layoutOverlay.setBackgroundResource(R.color.transparent)
                sourceActivity.finish()
            }

            else -> {
                // Clears the shown interstitial and hands over to the next step, if any
                val model = target as InterAdModel
                model.interstitialAd = null
                model.isLoading = false
                // The extra is optional, and when it is null nothing runs after the slot is
                // cleared.
                val onNext = extra as (() -> Unit)?
                onNext?.invoke()
            }
        }
    }
}
