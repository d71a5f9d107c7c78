package splash

import android.animation.ValueAnimator
import com.se.apps.databinding.ActivitySplashBinding
import com.se.apps.ui.splash.SplashActivity

internal class SplashProgressListener(
    private var sourceActivity: SplashActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Int values.
        sourceActivity.binding.progressBar.progress = animation.animatedValue as Int
        if (sourceActivity.binding.progressBar.progress == sourceActivity.binding.progressBar.max) {
            // Đảm bảo toàn bộ animation đã kết thúc
            sourceActivity.navigationStarted = true
            // The open ad is shown only when loading has finished and the screen is not paused.
            // Otherwise it navigates directly, finishing unless navigation is pending.
            if (sourceActivity.loadingFinished && !sourceActivity.paused) {
                sourceActivity.showOpenAdOrNext()
            } else {
                sourceActivity.goToNextScreen()
                if (!sourceActivity.navigationPending) sourceActivity.finish()
            }
        }
    }
}
