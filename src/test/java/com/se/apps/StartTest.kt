/*
 * Launches SplashActivity as the launcher would and checks where it hands over. The first launch
 * goes to LanguageActivity, and once countAppOpened is set the splash goes to MainActivity. The
 * language screen lists the device's language first. A pick is saved to settings and the stored
 * JSON, posted on RxBus, and followed by MainActivity. The JVM default locale is captured and
 * restored around each test because one test changes it.
 */
package com.se.apps

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import com.se.apps.ui.language.LanguageActivity
import com.se.apps.ui.main.MainActivity
import com.se.apps.ui.splash.SplashActivity
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/** Launch, and pick the app language. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is made, so tearDown can restore the JVM-wide default that
     * firstLaunchPicksLanguageAndGoesOnToMain replaces.
     */
    private val deviceLocale = Locale.getDefault()

    @Before
    fun setUp() = TestSupport.reset()

    @After
    fun tearDown() = Locale.setDefault(deviceLocale)

    /**
     * A getter, so every launch gets a fresh Intent; Intent is mutable.
     */
    private val launcherIntent get() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, SplashActivity::class.java)

    /** With the ads removed the splash goes on at once, before its progress bar has run. */
    private fun launch(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent).setup().get()
        idle(8000)
        assertTrue(splash.binding.progressBar.progress > 0 || settings.isAdsAllowed)
        // Consent is not required here, and the ads SDK is initialized all the same.
        assertTrue((SplashActivity::class.java.getDeclaredField("adsRequested")
            .apply { isAccessible = true }.get(splash) as AtomicBoolean).get())
        assertTrue(splash.isFinishing)
        // Consumes the one activity this launch started, so successive launch calls each see their
        // own hand-over.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun launchOpensLanguageFirstThenMain() {
        assertEquals(LanguageActivity::class.java.name, launch())
        // The first launch also records that the VIP status check has run.
        assertTrue(settings.didCheckVipStatus)

        // One recorded opening is enough to skip the language screen: the next launch goes
        // straight to MainActivity.
        settings.countAppOpened = 1
        assertEquals(MainActivity::class.java.name, launch())

        // With the ads removed no open ad can load, and the splash still leaves only Main.
        settings.isAdsAllowed = true
        assertEquals(MainActivity::class.java.name, launch())
    }

    @Test
    fun splashLeftWhileLoadingGoesOnWhenTheUserReturns() {
        // The open ad's loading dialog is up when the user leaves; the ad closes in the background.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent)
            .create().start().resume().pause()
        idle(8000)
        assertFalse(controller.get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // Resuming performs the hand-over that was held back; with countAppOpened still 0 it goes
        // to LanguageActivity.
        controller.resume()
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun firstLaunchPicksLanguageAndGoesOnToMain() {
        // With Japanese as the default locale, the device language is the first row, ahead of
        // English.
        Locale.setDefault(Locale.JAPANESE)
        val events = ArrayList<String?>()
        // Subscribed before the activity exists, so every event the screen posts is caught.
        val subscription = RxBus.listen().subscribe { events += it.eventName }
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        val rows = activity.binding.rclLanguages
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(7, rows.adapter!!.itemCount)
        assertEquals("日本語", row(0).findViewById<TextView>(R.id.lbl_name).text.toString())
        assertEquals("English", row(1).findViewById<TextView>(R.id.lbl_name).text.toString())

        // On the first launch, back does not leave the screen; it shows the ltClick hint instead.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.ltClick.visibility)

        // The third row is Spanish, which the menu action then confirms and saves as "es".
        row(2).performClick()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_change_language))
        // Disposed before the checks so this subscriber does not outlive the test on the shared
        // bus.
        subscription.dispose()

        assertEquals("es", settings.appLanguage)
        val saved = MyApplication.getInstance().preferences.getString("app_settings_model", "")!!
        // The settings model is stored as JSON under app_settings_model, so the chosen code
        // appears as a JSON field.
        assertTrue(saved, saved.contains("\"appLanguage\":\"es\""))
        assertEquals(listOf("change_language"), events)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
