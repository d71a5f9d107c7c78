// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves. Only what the app calls; no network.
package com.google.android.ump;

public interface ConsentForm {

    /** The app's listeners implement the one method under the name they call it by, a(). */
    interface OnConsentFormDismissedListener {

        void a();
    }
}
