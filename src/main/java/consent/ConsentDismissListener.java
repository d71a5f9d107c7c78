package consent;

import com.google.android.ump.ConsentForm;

/**
 * A listener that is called when the consent form of the Google User Messaging
 * Platform (UMP) is dismissed.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    /** Called when the consent form is dismissed; nothing more is done. */
    @Override
    public final void onConsentFormDismissed() {
    }
}
