/*
 * Opens the battery-info, device-info and success screens and checks what they show. The battery
 * screen takes its values from the sticky battery broadcast and BatteryManager properties. The
 * device screen lists Build properties and a local IPv4 address. The success screen offers a
 * battery-optimisation tip whose link asks to ignore optimisations. The tip hides once
 * PowerManager reports the package as ignored, and each result is logged to analytics.
 */
package com.se.apps.ui

import com.se.apps.TestSupport
import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import com.google.firebase.analytics.FirebaseAnalytics
import com.se.apps.TestSupport.tap
import com.se.apps.ui.batteryinfo.BatteryInfoActivity
import com.se.apps.ui.deviceinfo.DeviceInfoActivity
import com.se.apps.ui.main.MainActivity
import com.se.apps.ui.success.SuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.Inet4Address
import java.net.NetworkInterface

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun batteryInfoFromMainShowsTheBroadcastsValues() {
        // Level 45 of scale 50 gives 45 × 100 / 50 = 90%.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123))
        // Charge counter 2,000,000 µAh is 2,000 mAh at a capacity of 50%, so the full capacity
        // shown is 2,000 × 100 / 50 = 4,000 mAh.
        shadowOf(app.getSystemService(BatteryManager::class.java)).apply {
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_000_000)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50)
        }
        main().binding.lblBatteryStatus.tap()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BatteryInfoActivity::class.java.name, intent.component!!.className)
        val b = Robolectric.buildActivity(BatteryInfoActivity::class.java, intent).setup().get().binding
        assertEquals("90%", b.lblPercent.text.toString())
        // 90 remaining levels at 15 minutes each are 1,350 minutes, 22h 30m; the random extra
        // keeps the minutes in the thirties.
        assertTrue(Regex("""22h 3\dm""").matches(b.lblTimeLeft.text.toString()))
        assertEquals("4,000 mAh", b.lblCapacity.text.toString())
        assertEquals("Good", b.lblHealth.text.toString())
        // formatNumber shows a fractional value to the hundredth, a whole one without decimals.
        assertEquals("30.50 °C / 86.90 °F", b.lblTemperature.text.toString())
        assertEquals("Li-ion", b.lblTechnology.text.toString())
        // The voltage extra is shown as given, in millivolts with a grouping separator.
        assertEquals("4,123 mV", b.lblVoltage.text.toString())
    }

    @Test
    fun deviceInfoFromMainShowsBuildPropertiesAndIpv4() {
        main().binding.lblDeviceInfo.tap()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceInfoActivity::class.java.name, intent.component!!.className)
        val text = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
            .binding.lblInfo.text.toString()
        assertTrue(text.startsWith("• Android OS: ${Build.VERSION.RELEASE}\n\n• Version: ${Build.VERSION.INCREMENTAL}\n\n"))
        assertTrue(text.contains("• SDK Number: 35\n\n") && text.contains("• Model: ${Build.MODEL}\n\n"))
        // The address is one of this host's non-loopback IPv4 addresses, "null" when it has none.
        val own = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .filter { it is Inet4Address && !it.isLoopbackAddress }.map { it.hostAddress }
        // The IP line is the last section, after the final blank line.
        val shown = text.substringAfterLast("\n\n")
        assertTrue(shown, shown.startsWith("• IP v4: "))
        assertTrue(shown, shown.removePrefix("• IP v4: ") in own.ifEmpty { listOf("null") })
    }

    @Test
    fun successScreenOffersTheBatteryOptimisationTipAndCloses() {
        var screen = Robolectric.buildActivity(SuccessActivity::class.java).setup().get()
        val tips = screen.binding.lblTips
        assertTrue(tips.isShown && tips.text.contains("Tap here"))
        (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).single().onClick(tips)
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.battery.fullchargealarm", request.dataString)
        // A cancelled result while the package is still not ignored keeps the tip shown and logs
        // the denial.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertTrue(tips.isShown)
        // Once PowerManager reports the package as ignored, an OK result hides the tip and logs
        // the grant.
        shadowOf(app.getSystemService(PowerManager::class.java))
            .setIgnoringBatteryOptimizations("com.battery.fullchargealarm", true)
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(tips.isShown)
        assertEquals(listOf("permission_battery_optimization_denied", "permission_battery_optimization_granted"),
            FirebaseAnalytics.loggedEvents.filter { it.startsWith("permission_") })
        screen.binding.btnOK.tap()
        assertTrue(screen.isFinishing)

        // A new screen checks PowerManager when it is created, so with optimisation already
        // ignored the tip is hidden from the start.
        screen = Robolectric.buildActivity(SuccessActivity::class.java).setup().get()
        assertFalse(screen.binding.lblTips.isShown)
    }
}
