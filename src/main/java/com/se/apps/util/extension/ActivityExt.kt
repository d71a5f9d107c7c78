package com.se.apps.util.extension

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

fun AppCompatActivity.launchActivity(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
}

fun AppCompatActivity.requestUserConsent(
    consentInformation: ConsentInformation,
    onConsentSuccess: (() -> Unit)?,
    onConsentFailed: (() -> Unit)?,
    onConsentRequired: (() -> Unit)?
) {
    // Configure parameters for the consent form
    val params = ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false) // The user is not tagged as under the age of consent
        .build()

    // Update the user consent info
    consentInformation.requestConsentInfoUpdate(
        this,
        params,
        {
            // This runs only after the consent info update succeeds. The
            // outcome is read from consentStatus after the form closes. NOT_REQUIRED goes on as
            // OBTAINED does, and UNKNOWN as a failed update.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                when (UserMessagingPlatform.getConsentInformation(this).consentStatus) {
                    ConsentInformation.ConsentStatus.OBTAINED,
                    ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                        // Proceed after user consent has been obtained
                        onConsentSuccess?.invoke()
                    }

                    ConsentInformation.ConsentStatus.REQUIRED -> {
                        // Handle case where consent form is required
                        onConsentRequired?.invoke()
                    }

                    else -> onConsentFailed?.invoke()
                }
            }
        },
        {
            // Handle the error from UMP SDK consent request
            onConsentFailed?.invoke()
        }

    )
}
