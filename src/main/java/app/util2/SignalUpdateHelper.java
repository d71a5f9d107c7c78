/*
 * Gives a static factory for an UpdateSignalsRequest builder and an empty method.
 */
package app.util2;

import android.adservices.signals.UpdateSignalsRequest;

public abstract class SignalUpdateHelper {
    public static UpdateSignalsRequest.Builder newSignalsBuilder() {
        return new UpdateSignalsRequest.Builder(null);
    }

    public static void noop() {}
}
