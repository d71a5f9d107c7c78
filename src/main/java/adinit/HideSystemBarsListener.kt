package adinit

import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * OnTouchListener that calls the insets controller of the given view on every touch
 * without consuming the event.
 */
class HideSystemBarsListener(
    private val view: View
) : View.OnTouchListener {
    /**
     * Runs on every touch, not only on the first.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.systemBars())
        // Returning false leaves the touch to the view's own handling.
        return false
    }
}
