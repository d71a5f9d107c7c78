// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves. Only what the app calls; no network.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** The form, shown or not, is dismissed at once; the consent state stays as it is. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // Unlike the real call, no form shows even when consent is REQUIRED, and the status never
        // becomes OBTAINED.
        listener.onConsentFormDismissed();
    }

    /** How many times the privacy options form was shown, for tests. */
    public static int privacyOptionsFormsShown;

    /** The privacy options form is counted, then dismissed at once. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        privacyOptionsFormsShown++;
        listener.onConsentFormDismissed();
    }
}
