/*
 * Adapts an optional Kotlin callback to the UMP consent form's dismissal listener interface.
 */
package app.consent

import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentForm

class ConsentFormDismissListener(val activity: AppCompatActivity, val onDismiss: (() -> Unit)?) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed() {
        // With a null callback, dismissal does nothing.
        onDismiss?.invoke()
    }
}
