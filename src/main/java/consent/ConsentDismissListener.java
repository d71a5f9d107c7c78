package consent;

import com.google.android.ump.ConsentForm;
import com.se.apps.ui.settings.SettingsActivity;

/**
 * A listener that is called when the consent form of the Google User Messaging
 * Platform (UMP) is dismissed.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * Called when the consent form is dismissed; it only reads a value from
     * {@link SettingsActivity}.
     */
    @Override
    public final void a() {
        // Reading this static field can trigger SettingsActivity class initialization; the value
        // is kept only in a local.
        int defaultValue2 = SettingsActivity.defaultValue2;
    }
}
