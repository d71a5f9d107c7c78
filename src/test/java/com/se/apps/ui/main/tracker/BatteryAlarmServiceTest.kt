/*
 * Robolectric tests that drive RestarterService through real broadcasts and through direct calls
 * to its companion's checkBatteryLevel. They then read the service's repeatJob, its charging flag,
 * the companion's snoozed flag and the last foreground notification to tell whether an alert is
 * running. Each test starts from TestSupport.reset with alerts and vibration on. Most tests set
 * the battery state with battery() before building the service and expect an alert to be running
 * once startCommand has returned. Every service built is kept in services so tearDown can stop its
 * alerts, and the default time zone is put back there because one test moves it to fake the local
 * hour.
 */
package com.se.apps.ui.main.tracker

import android.app.Notification
import android.content.Intent
import android.os.BatteryManager.BATTERY_STATUS_CHARGING
import android.os.BatteryManager.BATTERY_STATUS_DISCHARGING
import android.os.BatteryManager.BATTERY_STATUS_FULL
import android.os.BatteryManager.EXTRA_LEVEL
import android.os.BatteryManager.EXTRA_SCALE
import android.os.BatteryManager.EXTRA_STATUS
import android.os.Vibrator
import com.battery.fullchargealarm.R
import com.se.apps.TestSupport
import com.se.apps.TestSupport.battery
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The alarm service, and the rules of its battery check, active hours and receivers. */
@RunWith(RobolectricTestRunner::class)
class BatteryAlarmServiceTest {

    /**
     * A getter, so each use reads the application that Robolectric created for the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val services = mutableListOf<RestarterService>()
    /**
     * Captured when the test instance is built, before any test moves it, so tearDown can restore
     * it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TestSupport.reset()
        settings.isBatteryAlertEnabled = true
        // Vibration alone: the ringtone's media player and the torch are not needed here.
        settings.isBatteryRingtoneEnabled = false
        settings.isBatteryVibrationEnabled = true
        settings.isIapUpgraded = true
    }

    @After
    fun tearDown() {
        // The repeat and vibration coroutines run on real threads; none may outlive the test.
        services.forEach { it.stopAllAlerts() }
        TimeZone.setDefault(zone)
    }

    /**
     * Runs create and startCommand as the system would, records the service for tearDown, and
     * idles so that work posted during start has run before the caller asserts.
     */
    private fun startService(): RestarterService =
        Robolectric.buildService(RestarterService::class.java).create().startCommand(0, 1).get()
            .also { services += it; idle() }

    /**
     * The broadcast only reaches the application's registered receivers once the looper runs, so
     * idle is needed before anything is asserted.
     */
    private fun send(action: String) {
        app.sendBroadcast(Intent(action))
        idle()
    }

    /**
     * The notification last given to startForeground, so it shows the latest update rather than
     * the first one.
     */
    private val RestarterService.notification: Notification
        get() = shadowOf(this).lastForegroundNotification

    @Test
    fun serviceAlertsWhenChargedAndUnpluggingStopsIt() {
        settings.batteryVibrationType = 1 // continuous: pulses of 500 ms
        battery(95, status = BATTERY_STATUS_CHARGING)
        val service = startService()

        val notification = service.notification
        assertEquals(app.getString(R.string.battery_alert_state_on), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.snooze), notification.actions.single().title.toString())
        assertNotNull(service.repeatJob)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // The vibration coroutine runs on another thread, so the test polls for up to 3 s until
        // the shadow vibrator records a 500 ms pulse instead of asserting at once.
        val deadline = System.currentTimeMillis() + 3000
        while (vibrator.milliseconds != 500L && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(500L, vibrator.milliseconds)

        send(Intent.ACTION_POWER_DISCONNECTED)
        // Unplugging ends the repeat and rebuilds the notification without the Snooze action.
        assertNull(service.repeatJob)
        assertNull(service.notification.actions)
    }

    @Test
    fun checkAlertsAtOrPastTheThresholdOfThePlugStateInsideTheActiveHours() {
        // Only create runs here; the checks below come from calling checkBatteryLevel directly.
        val service = Robolectric.buildService(RestarterService::class.java).create().get().also { services += it }
        fun batteryIntent(level: Int, status: Int, scale: Int = 100) = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, scale).putExtra(EXTRA_STATUS, status)
        // Each probe first stops any running alert, so a non-null repeatJob can only come from
        // this one check.
        fun alerts(level: Int, status: Int, scale: Int = 100): Boolean {
            service.stopAllAlerts()
            RestarterService.checkBatteryLevel(service, batteryIntent(level, status, scale))
            return service.repeatJob != null
        }
        val charging = BATTERY_STATUS_CHARGING
        val draining = BATTERY_STATUS_DISCHARGING
        // Default thresholds: max 90, min 20, both inclusive.
        assertFalse(alerts(89, charging))
        assertTrue(alerts(90, charging))
        assertTrue(alerts(100, BATTERY_STATUS_FULL))
        assertFalse(alerts(21, draining))
        assertTrue(alerts(20, draining))
        assertTrue(alerts(3, draining, scale = 20)) // 15 %
        // The max applies only while charging and the min only while discharging, so 95
        // discharging and 5 charging both stay silent.
        assertFalse(alerts(95, draining))
        assertFalse(alerts(5, charging))
        service.charging = true // plugged, as the power receiver last said
        // The charging field wins over the intent's status: 95 with a discharging status alerts
        // once the service holds that it is plugged.
        assertTrue(alerts(95, draining))
        service.charging = false

        // Each switch silences only its own side; the min side still alerts until it is turned off
        // too.
        settings.isBatteryMaxEnabled = false
        assertFalse(alerts(95, charging))
        settings.isBatteryMinEnabled = false
        assertFalse(alerts(5, draining))
        settings.isBatteryMinEnabled = true
        settings.isBatteryVibrationEnabled = false // no alert type left
        assertFalse(alerts(5, draining))
        settings.isBatteryVibrationEnabled = true
        // A snooze suppresses the alert even though 5 is below the min.
        RestarterService.snoozed = true
        assertFalse(alerts(5, draining))
        RestarterService.snoozed = false

        // With every setting restored the same probe alerts again, so the active hours below are
        // the only cause of the silence that follows.
        assertTrue(alerts(5, draining))
        settings.batteryAlertTimeFrom = 23f // a start above the end: never inside
        settings.batteryAlertTimeTo = 0f
        // Called without stopAllAlerts first: the out-of-hours check leaves no repeat running,
        // even though the probe above left one.
        RestarterService.checkBatteryLevel(service, batteryIntent(5, draining))
        assertNull(service.repeatJob)
    }

    @Test
    fun activeHoursIncludeTheStartAndMinuteZeroOfTheEndHour() {
        fun insideAt(hour: Int, minute: Int): Boolean {
            // The local time is set through the default time zone; never across a minute's end.
            if (System.currentTimeMillis() % 60_000 > 58_000) Thread.sleep(2_500)
            // Minutes since UTC midnight, since the epoch began at UTC midnight and a day has 1440
            // minutes.
            val utcMinute = (System.currentTimeMillis() / 60_000 % 1440).toInt()
            // The zone shift that makes the local time hour:minute, wrapped into 0 to 1439; for
            // 08:00 when UTC is 13:30, (480 - 810) % 1440 = -330, then (-330 + 1440) % 1440 =
            // 1110, so the zone is GMT+18:30 and 810 + 1110 = 1920 wraps to 480.
            val offset = ((hour * 60 + minute - utcMinute) % 1440 + 1440) % 1440
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+%02d:%02d".format(offset / 60, offset % 60)))
            return RestarterService.isWithinActiveHours
        }
        settings.batteryAlertTimeFrom = 8f
        settings.batteryAlertTimeTo = 22f
        assertFalse(insideAt(7, 59))
        assertTrue(insideAt(8, 0))
        assertTrue(insideAt(21, 59))
        assertTrue(insideAt(22, 0))
        assertFalse(insideAt(22, 1))
        settings.batteryAlertTimeFrom = 22f
        settings.batteryAlertTimeTo = 6f
        // Hours that cross midnight are not treated as wrapping: both 23:00 and 03:00 fall
        // outside.
        assertFalse(insideAt(23, 0))
        assertFalse(insideAt(3, 0))
    }

    @Test
    fun plugAndSnoozeReceiversSetChargingAndSnoozeUntilThePlugStateChanges() {
        // 95 % while charging is past the default max, so the service starts with the Snooze
        // action shown.
        battery(95, status = BATTERY_STATUS_CHARGING)
        val service = startService()
        assertNotNull(service.notification.actions)

        // Connecting power sets charging, stops the running repeat and drops Snooze from the
        // notification.
        send(Intent.ACTION_POWER_CONNECTED)
        assertTrue(service.charging)
        assertNull(service.repeatJob)
        assertNull(service.notification.actions)

        // A fresh battery broadcast at 96 % starts the alert again now that charging is set.
        battery(96, status = BATTERY_STATUS_CHARGING)
        idle()
        assertNotNull(service.repeatJob)
        // The Snooze action goes to SnoozeReceiver, which re-sends it as "action_snooze" for the
        // registered SnoozeStateReceiver. On a device that implicit broadcast skips manifest
        // receivers (target 34); Robolectric would hand it back to SnoozeReceiver, so it is given
        // to the registered receiver here.
        val action = service.notification.actions.single().actionIntent
        // The Snooze PendingIntent is explicit, aimed at SnoozeReceiver by class name.
        assertEquals(RestarterService.SnoozeReceiver::class.java.name, shadowOf(action).savedIntent.component?.className)
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<SnoozeStateReceiver>()
            .single().onReceive(app, Intent("action_snooze"))
        // Snoozing stops the repeat and removes Snooze, and the later change to 97 % does not
        // restart it.
        assertTrue(RestarterService.snoozed)
        assertNull(service.repeatJob)
        assertNull(service.notification.actions)
        battery(97, status = BATTERY_STATUS_CHARGING)
        idle()
        assertNull(service.repeatJob)

        // Disconnecting clears both charging and the snooze, so a low battery alerts again at
        // once.
        send(Intent.ACTION_POWER_DISCONNECTED)
        assertFalse(service.charging)
        assertFalse(RestarterService.snoozed)
        battery(5)
        idle()
        assertNotNull(service.repeatJob)
    }

    @Test
    fun onlyScreenOnStopsTheAlerts() {
        battery(5)
        val service = startService()
        send(Intent.ACTION_SCREEN_OFF)
        // ACTION_USER_PRESENT, like screen off, leaves the repeat running.
        send(Intent.ACTION_USER_PRESENT)
        assertNotNull(service.repeatJob)
        send(Intent.ACTION_SCREEN_ON)
        assertNull(service.repeatJob)
    }

    @Test
    fun batteryBroadcastsAreDroppedWhileTheRepeatIsPendingWithinItsInterval() {
        battery(5)
        val service = startService()
        // Kept so that later checks compare the job's identity, not merely whether it is null.
        val pending = service.repeatJob
        assertNotNull(pending)
        // A broadcast within the interval is ignored: repeatJob stays the very same object.
        battery(4)
        idle()
        assertSame(pending, service.repeatJob)

        service.lastCheckSeconds -= 60 // one repeat interval (60 s) has passed
        // With lastCheckSeconds moved back by 60 the next broadcast is handled and replaces the
        // job.
        battery(3)
        idle()
        assertNotSame(pending, service.repeatJob)
    }
}
