/*
 * Runs one of two LanguageActivity actions chosen by kind. Kind 0 clears shouldTrackExit before
 * finishing the activity. Any other kind makes the loading animation visible.
 */
package app.language

import android.view.View
import com.se.apps.ui.language.LanguageActivity

internal class LanguageActionRunner(val activity: LanguageActivity, val kind: Int) : Function0<Unit> {

    override fun invoke() = when (kind) {
        0 -> {
            LanguageActivity.DEFAULT_LANGUAGE_INDEX
            activity.shouldTrackExit = false
            activity.finish()
        }
        else -> {
            LanguageActivity.DEFAULT_LANGUAGE_INDEX
            activity.setLoadingAnimation(View.VISIBLE)
        }
    }
}
