/*
 * Drives SettingsActivity and FeedbackActivity under Robolectric. Each settings row's effect is
 * read from the shadow application's queue of started activities or from the latest dialog.
 * Feedback is refused while blank or offline and stored once a Wi-Fi transport appears. Each test
 * starts with TestSupport.reset, because Robolectric keeps static state in one JVM across tests.
 * Taps go through TestSupport.tap, which moves the main looper past the app's click debounce
 * before clicking.
 */
package com.se.apps

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import com.battery.fullchargealarm.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.firestore.FirebaseFirestore
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import com.se.apps.TestSupport.tap
import com.se.apps.ui.feedback.FeedbackActivity
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.ui.splash.SplashActivity
import com.se.apps.util.MyApplication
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Settings, and send feedback with its blank and no-network checks. */
@RunWith(RobolectricTestRunner::class)
class SettingsFeedbackTest {

    /**
     * The Robolectric application, whose shadow holds the started-activity queue and whose package
     * manager is taught which links resolve.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.reset()
    }

    /** A store app and a browser are installed, so that the links resolve. */
    private fun installViewer(url: String) {
        // Robolectric's package manager resolves no intent by default. The match is on this exact
        // action and data, so the URI must equal the one the screen builds, character for
        // character.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), info)
    }

    /**
     * Pops the oldest started activity from the shadow's queue. Each call consumes one entry, so
     * reads must follow the order of the taps.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun settingsRowsDoTheirWork() {
        installViewer("market://details?id=com.battery.fullchargealarm")
        installViewer("http://studio.example/battery-alarm/privacy-policy")
        // The update marker is driven by this stored code. With it set, vwNewVersion is expected
        // visible until the update row is tapped, and hidden after.
        settings.newestVersionCode = 30
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val b = activity.binding
        assertEquals("Version 1.2.1", b.lblVersion.text.toString())
        // Both consent rows stay hidden because reset left the consent test state at not required.
        assertEquals(View.GONE, b.btnPrivacyConsent.visibility)
        assertEquals(View.GONE, b.btnRevokeConsent.visibility)

        b.btnRateApp.tap()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The rate tap raises a stored count of rate-dialog showings; from the reset state one tap
        // makes it 1.
        assertEquals(1, MyApplication.getInstance().preferences.getInt("count_showing_rate_dialog", 0))
        // Dismissed so that no dialog is left open while the rows below are tapped.
        ShadowDialog.getLatestDialog().dismiss()

        b.btnShareApp.tap()
        // Share goes through a chooser, so the started intent's action is ACTION_CHOOSER rather
        // than the send itself.
        assertEquals(Intent.ACTION_CHOOSER, next().action)

        assertEquals(View.VISIBLE, b.vwNewVersion.visibility)
        b.btnCheckUpdate.tap()
        assertEquals("market://details?id=com.battery.fullchargealarm", next().dataString)
        assertEquals(View.GONE, b.vwNewVersion.visibility)

        b.btnFeedback.tap()
        assertEquals(FeedbackActivity::class.java.name, next().component!!.className)

        b.btnTerms.tap()
        assertEquals("http://studio.example/battery-alarm/privacy-policy", next().dataString)
    }

    @Test
    fun consentRowsFollowTheStateFoundAtLaunch() {
        // The consent state is set before the splash runs, since the settings rows reflect what
        // the launch found rather than what is current when SettingsActivity opens.
        ConsentInformation.setTestState(true, true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // Eight seconds of looper time let the splash's delayed steps finish before
        // SettingsActivity is built.
        idle(8000)
        val b = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding
        assertEquals(View.VISIBLE, b.btnPrivacyConsent.visibility)
        assertEquals(View.VISIBLE, b.btnRevokeConsent.visibility)
        b.btnPrivacyConsent.tap()
        // The privacy row opens the options form exactly once per tap.
        assertEquals(1, UserMessagingPlatform.privacyOptionsFormsShown)
    }

    @Test
    fun feedbackIsCheckedThenStored() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = activity.binding
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities with no transport type count as no network, although an active network
        // object still exists.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        b.txtFeedback.setText("Nice alarm")
        // The submit button's background follows the text: accent while it has content, grey when
        // it is empty.
        assertEquals(R.drawable.btn_accent_round, shadowOf(b.btnSubmit.background).createdFromResId)
        b.txtFeedback.setText("")
        assertEquals(R.drawable.btn_grey_round, shadowOf(b.btnSubmit.background).createdFromResId)

        // Whitespace-only text counts as blank: the submit is refused with the feedback prompt
        // toast.
        b.txtFeedback.setText("   ")
        b.btnSubmit.tap()
        assertEquals(app.getString(R.string.feedback_desc), ShadowToast.getTextOfLatestToast())

        b.txtFeedback.setText("Nice alarm")
        b.btnSubmit.tap()
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast())
        // When offline, nothing is written and the screen stays open, so the same text can be sent
        // once a network appears.
        assertTrue(FirebaseFirestore.documents.isEmpty())
        assertFalse(activity.isFinishing)

        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        b.btnSubmit.tap()
        // Runs the work the submit posted to the main looper before the stored document and the
        // toast are read.
        idle()
        val document = FirebaseFirestore.documents.values.single()
        // The stored document holds exactly these six fields, no more and no fewer.
        assertEquals(setOf("feedback", "app_version", "device", "os_version", "language", "time"), document.keys)
        assertEquals("Nice alarm", document["feedback"])
        assertEquals(app.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
