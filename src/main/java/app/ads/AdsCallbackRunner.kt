/*
 * Wraps an optional completion callback as a Function0 and invokes it, reading
 * AdsManager.testDeviceIds first for every kind except 0 and 1.
 */
package app.ads

import com.se.apps.util.AdsManager

class AdsCallbackRunner(val doOnComplete: (() -> Unit)?, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                doOnComplete!!.invoke()
            }
            1 -> {
                doOnComplete!!.invoke()
            }
            2 -> {
                AdsManager.testDeviceIds
                doOnComplete!!.invoke()
            }
            // Only kinds 3 to 8 tolerate a null callback; every other kind throws a
            // NullPointerException through the non-null assertion.
            3, 4, 5, 6, 7, 8 -> {
                AdsManager.testDeviceIds
                doOnComplete?.invoke()
            }
            9 -> {
                AdsManager.testDeviceIds
                doOnComplete!!.invoke()
            }
            else -> {
                AdsManager.testDeviceIds
                doOnComplete!!.invoke()
            }
        }
    }
}
