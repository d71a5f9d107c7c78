// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves. Only what the app calls; no network.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        /**
         * The real callback takes a nullable FormError.
         */
        void onConsentFormDismissed();
    }
}
