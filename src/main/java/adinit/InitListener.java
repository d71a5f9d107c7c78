package adinit;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.se.apps.util.AdsManager;

import java.util.List;

/**
 * A listener for Google Mobile Ads initialization that only reads
 * {@link AdsManager#testDeviceIds}.
 */
public final class InitListener implements OnInitializationCompleteListener {

    /**
     * Called once the Google Mobile Ads SDK has completed initialization.
     *
     * @param initializationStatus The status of each adapter used for initialization.
     */

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        // Reading this static field may run AdsManager class initialization on first access; the
        // initialization status passed in is not read.
        List testDeviceIds = AdsManager.testDeviceIds;
    }
}
