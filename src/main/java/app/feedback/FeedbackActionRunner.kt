/*
 * Runs one of two FeedbackActivity actions chosen by kind: 0 finishes the activity and returns
 * Unit, while any other value builds a FeedbackTextWatcher for it and returns that watcher.
 */
package app.feedback

import com.se.apps.ui.feedback.FeedbackActivity
import com.se.apps.ui.feedback.FeedbackTextWatcher

internal class FeedbackActionRunner(val activity: FeedbackActivity, val kind: Int) : Function0<Any> {

    override fun invoke() = when (kind) {
        0 -> {
            FeedbackActivity.defaultCode
            activity.finish()
        }
        else -> {
            FeedbackActivity.defaultCode
            FeedbackTextWatcher(activity)
        }
    }
}
