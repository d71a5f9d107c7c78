// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves. Only what the app calls; no network.
package com.google.android.ump;

/** Parameters of a consent info update; the stand-in asks no service, so they go nowhere. */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
