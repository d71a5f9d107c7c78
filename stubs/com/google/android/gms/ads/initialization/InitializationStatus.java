// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Only what the
// app calls; no network.
package com.google.android.gms.ads.initialization;

/** Handed to OnInitializationCompleteListener; the app reads nothing from it. */
public final class InitializationStatus {
}
