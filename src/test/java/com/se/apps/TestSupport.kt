/*
 * Gathers the steps every test needs. reset returns the statics that outlive a test in
 * Robolectric's shared JVM to their start values, and it must run before any activity is built.
 * idle advances the paused main looper's clock. tap moves past the app's click debounce before
 * clicking. battery sends the sticky battery intent the screens read. settings reaches the
 * application's live settings model.
 */
package com.se.apps

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.se.apps.ui.main.tracker.RestarterService
import com.se.apps.util.EventTrackingManager
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import com.se.apps.util.SafeOnClickListener
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/** Shared steps of the tests: process-wide state reset, looper time, taps and the battery. */
object TestSupport {

    /**
     * Static state lives on between tests in one JVM; each test starts from a clean process.
     * With trampolineIo, Rx's io() work runs at once on the calling thread.
     */
    fun reset(trampolineIo: Boolean = false) {
        // The restarter service's flags go back to not started, not snoozed and no receiver
        // registered.
        RestarterService.started = false
        RestarterService.snoozed = false
        RestarterService.snoozeReceiverRegistered = false
        // Nulled so the tracking manager is built afresh, with a new analytics handle, on its next
        // use.
        EventTrackingManager.instance = null
        EventTrackingManager.firebaseAnalytics = null
        // Cleared so assertions see only the events and stored documents of the current test.
        FirebaseAnalytics.loggedEvents.clear()
        FirebaseFirestore.documents.clear()
        BillingClient.clearTestState()
        ConsentInformation.setTestState(false, false)
        UserMessagingPlatform.privacyOptionsFormsShown = 0
        // The debounce's last click time is static too, and each test's clock starts anew.
        SafeOnClickListener::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // So is the app's event bus: the screens of earlier tests stop listening to it.
        @Suppress("UNCHECKED_CAST")
        (PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
            .get(RxBus.publisher) as AtomicReference<Any?>)
            .set(PublishSubject::class.java.getDeclaredField("EMPTY").apply { isAccessible = true }.get(null))
        // Removes any scheduler handler left by an earlier test, so the trampoline applies only
        // when trampolineIo asks for it.
        RxJavaPlugins.reset()
        if (trampolineIo) RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    fun idle(millis: Long = 0) {
        // Advances the paused main looper's clock by millis and runs every task that falls due;
        // with 0 it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Clicks are debounced app-wide for 300 ms, so time moves on before each tap. */
    fun View.tap() {
        // 400 ms is past the 300 ms debounce, so the click is accepted; the idle after it runs the
        // work the click posted.
        idle(400)
        performClick()
        idle()
    }

    /** Sends the sticky battery broadcast that a device holds. */
    @Suppress("DEPRECATION")
    fun battery(level: Int, scale: Int = 100, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING): Intent {
        val intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
        // Being sticky, the intent is returned to any later registerReceiver call for
        // ACTION_BATTERY_CHANGED, including one with a null receiver.
        MyApplication.getInstance().sendStickyBroadcast(intent)
        return intent
    }

    /**
     * A getter, so each read goes through the current application instance rather than a reference
     * kept from an earlier test.
     */
    val settings get() = MyApplication.getInstance().appSettings
}
