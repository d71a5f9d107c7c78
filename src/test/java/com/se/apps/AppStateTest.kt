/*
 * Checks app state through MyApplication's shared settings and preferences. A saved settings JSON
 * must be read back into a new model. The foreground start and refreshAppSettings must reset the
 * interstitial count only once a session is over, or when forced. putValue must accept only some
 * value types, and clicks on Main must log the expected analytics events in order. Each test
 * starts from TestSupport.reset.
 */
package com.se.apps

import adinit.AppComponentProvider
import androidx.lifecycle.ProcessLifecycleOwner
import com.battery.fullchargealarm.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.se.apps.TestSupport.settings
import com.se.apps.TestSupport.tap
import com.se.apps.data.model.AppSettingsModel
import com.se.apps.ui.main.MainActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.SharedPreferencesUtil
import com.se.apps.util.extension.refreshAppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * Settings persist, event tracking, the ad-session reset of refreshAppSettings
 * and the value types of SharedPreferencesUtil.putValue.
 */
@RunWith(RobolectricTestRunner::class)
class AppStateTest {

    private val app get() = MyApplication.getInstance()
    /**
     * The settings JSON stored under app_settings_model; null means nothing has been saved.
     */
    private val saved get() = app.preferences.getString("app_settings_model", null)
    /**
     * The same whole-second clock that the ad session times use.
     */
    private fun now() = (System.currentTimeMillis() / 1000).toInt()

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun settingsLoadFromSavedJsonAndForegroundResetsAfterSession() {
        val defaults = settings
        assertEquals(90, defaults.batteryThresholdMax)
        assertEquals(Locale.getDefault().language, defaults.appLanguage)
        defaults.batteryThresholdMax = 77
        defaults.appLanguage = "fr"
        CommonUtil.saveAppSettings(app, defaults)
        // A fresh settings model is built through AppComponentProvider; the changed values show it
        // was read from the saved JSON, not from defaults.
        val loaded = AppComponentProvider(app, 1)() as AppSettingsModel
        assertEquals(77, loaded.batteryThresholdMax)
        assertEquals("fr", loaded.appLanguage)

        // Robolectric installs no manifest provider, so ProcessLifecycleOwner never reports the
        // return to the foreground; it is reported here as it would be.
        settings.numberOfInterAdShownInSession = 2
        // Sixty seconds into the session, the foreground start keeps the count.
        settings.interAdSessionStartedAt = now() - 60
        app.onStart(ProcessLifecycleOwner.get())
        assertEquals(2, settings.numberOfInterAdShownInSession)
        // A session started 3700 s ago is over: the count goes to 0 and is saved, while the start
        // time is left as it was.
        val startedAt = now() - 3700
        settings.interAdSessionStartedAt = startedAt
        app.onStart(ProcessLifecycleOwner.get())
        assertEquals(0, settings.numberOfInterAdShownInSession)
        assertEquals(startedAt, settings.interAdSessionStartedAt)
        assertTrue(saved!!.contains("\"numberOfInterAdShownInSession\":0"))
    }

    @Test
    fun refreshKeepsTheCountInsideTheSessionUnlessForced() {
        val s = settings
        s.numberOfInterAdShownInSession = 3
        // 3599 s into the session, the unforced refresh keeps the count and saves nothing.
        s.interAdSessionStartedAt = now() - 3599
        app.refreshAppSettings(isForced = false)
        assertEquals(3, s.numberOfInterAdShownInSession)
        assertNull(saved)

        s.numberOfInterAdShownInSession = 3
        // Forced, the refresh resets the count even ten seconds into a session and starts the
        // session again, at or after before.
        s.interAdSessionStartedAt = now() - 10
        val before = now()
        app.refreshAppSettings(isForced = true)
        assertEquals(0, s.numberOfInterAdShownInSession)
        assertTrue(s.interAdSessionStartedAt >= before)
    }

    @Test
    fun putValueStoresKnownTypesAndRefusesOthers() {
        val prefs = app.getSharedPreferences("put_value", 0)
        SharedPreferencesUtil.putValue(prefs, "s", "text")
        SharedPreferencesUtil.putValue(prefs, "i", 7)
        assertEquals(mapOf("s" to "text", "i" to 7), prefs.all)
        // A null value removes the key instead of storing anything.
        SharedPreferencesUtil.putValue(prefs, "s", null)
        assertFalse(prefs.contains("s"))
        // Other types, such as Double and Set, throw UnsupportedOperationException.
        assertThrows(UnsupportedOperationException::class.java) { SharedPreferencesUtil.putValue(prefs, "d", 2.0) }
        assertThrows(UnsupportedOperationException::class.java) { SharedPreferencesUtil.putValue(prefs, "set", setOf("a")) }
    }

    @Test
    fun menuAndMainClicksAreLogged() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        main.binding.ltOff.tap()
        main.binding.ltOn.tap()
        main.binding.lblUpgradePro.tap()
        // network_yes comes from starting Main, before any click; the other events follow in click
        // order.
        assertEquals(listOf("network_yes", "click_menu_settings", "turn_on_battery_alarm", "turn_off_battery_alarm",
            "click_upgrade_pro"), FirebaseAnalytics.loggedEvents)
    }
}
