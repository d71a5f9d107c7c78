// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves. Only what the app calls; no network.
package com.google.android.ump;

import android.app.Activity;

/**
 * The user's consent state. By default consent is not required, ads may be requested, privacy
 * options are not required and no form is available; a test changes that with setTestState.
 * reset() forgets the state until the next requestConsentInfoUpdate.
 */
public final class ConsentInformation {

    public enum ConsentStatus { UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure();
    }

    /** What the consent service would answer; set by tests only. */
    private static boolean consentRequired;
    private static boolean formAvailable;

    /** False after reset() until the next info update. */
    private boolean known = true;

    ConsentInformation() {
    }

    /**
     * Test hook: consentRequired makes both the consent and the privacy options REQUIRED (so ads
     * may not be requested); formAvailable says a consent form exists.
     */
    public static void setTestState(boolean consentRequired, boolean formAvailable) {
        ConsentInformation.consentRequired = consentRequired;
        ConsentInformation.formAvailable = formAvailable;
    }

    /** The update always succeeds. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // Real updates ask a server asynchronously and may call onFailure; in this stub onFailure
        // never runs and onSuccess runs inside this call.
        known = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public ConsentStatus getConsentStatus() {
        if (!known) return ConsentStatus.UNKNOWN;
        return consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!known) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return consentRequired
                ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return known && formAvailable;
    }

    public boolean canRequestAds() {
        // The real canRequestAds is also true for OBTAINED, which this stub never returns.
        return getConsentStatus() == ConsentStatus.NOT_REQUIRED;
    }

    public void reset() {
        known = false;
    }
}
