/*
 * Exercises MainActivity. The battery card reads the sticky broadcast, and the alarm switch starts
 * or stops RestarterService. The alert options toggle and save at once. A ringtone dialog edits,
 * previews and adds sounds, and the menu items and the back-key exit sheet are checked. Results
 * are read from the live settings, from the JSON stored under app_settings_model and parsed back
 * with Gson, from the shadow application's queues and from the latest dialog. battery must be sent
 * before start, since Main reads the sticky value when it resumes.
 */
package com.se.apps.ui.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.battery.fullchargealarm.R
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.se.apps.TestSupport
import com.se.apps.TestSupport.battery
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import com.se.apps.TestSupport.tap
import com.se.apps.data.model.AppSettingsModel
import com.se.apps.ui.main.tracker.RestarterService
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.ui.success.SuccessActivity
import com.se.apps.util.CommonUtil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast

/**
 * TestSupport.reset, and the debounce's last click time: it is static while the looper clock
 * starts again in each test, so a later test's clicks would be dropped.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * setup takes the activity through create, start and resume; the idle runs what those steps
     * posted before any assertion.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** The settings as stored by CommonUtil.saveAppSettings. */
    private fun saved(): AppSettingsModel = Gson().fromJson(
        MyApplication.getInstance().preferences.getString("app_settings_model", null), AppSettingsModel::class.java)

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun batteryStatusShowsPercentTimeLeftAndBandColour() {
        // 45 of 50 is 90%, which falls in the OK colour band.
        battery(45, 50)
        val controller = start()
        val b = controller.get().binding
        assertEquals("90%", b.lblPercent.text.toString())
        // 90 levels of 15 min: 22 h 30 m plus 0 to 8 random minutes.
        val time = Regex("""(\d+)h (\d+)m""").matchEntire(b.lblTimeLeft.text.toString())!!.groupValues
        assertEquals("22", time[1])
        // The minutes are 30 plus a random 0 to 8, so they fall in 30 to 38.
        assertTrue(time[2].toInt() in 30..38)
        assertEquals(90, b.pbPercentage.progress)
        assertEquals(color(R.color.colorBatteryPercentageOK), b.pbPercentage.indicatorColor[0])

        battery(6, 20)
        // Pause and resume make Main read the new sticky value: 6 of 20 is 30%, in the normal
        // band.
        controller.pause().resume()
        assertEquals("30%", b.lblPercent.text.toString())
        assertEquals(color(R.color.colorBatteryPercentageNormal), b.pbPercentage.indicatorColor[0])
        // 3 of 20 is 15%, which falls in the low band.
        battery(3, 20)
        controller.pause().resume()
        assertEquals(color(R.color.colorBatteryPercentageLow), b.pbPercentage.indicatorColor[0])
    }

    @Test
    fun alarmTurnsOnThroughPermissionAndOff() {
        val main = start().get()
        val b = main.binding
        assertEquals(app.getString(R.string.battery_alert_state_off), b.lblState.text.toString())
        // Granted beforehand so turning the alarm on does not stop at a permission request.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")

        b.ltOff.tap()
        assertEquals(true, settings.isBatteryAlertEnabled)
        assertEquals(true, saved().isBatteryAlertEnabled)
        // Enabling starts the restarter service and opens the success screen, in that order of
        // checks.
        assertEquals(RestarterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(SuccessActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(app.getString(R.string.battery_alert_state_on), b.lblState.text.toString())

        b.ltOn.tap()
        // Turning off stops the same service and saves the disabled state.
        assertEquals(RestarterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(false, settings.isBatteryAlertEnabled)
        assertEquals(false, saved().isBatteryAlertEnabled)
        assertEquals(app.getString(R.string.battery_alert_state_off), b.lblState.text.toString())
    }

    @Test
    fun alertOptionsAreSavedAtOnceAndLabelledFromSettings() {
        // Flash support is declared so the flash option is shown alongside vibration.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        settings.apply {
            // 120,000 ms is 2 minutes; the time window reads as whole hours, 8:00 to 22:00.
            batteryThresholdMax = 85; batteryThresholdMin = 15; batteryAlertRepeat = 120000L
            batteryAlertTimeFrom = 8f; batteryAlertTimeTo = 22f; ringtoneVolume = 60; ringtoneName = "Guitar"
            batteryFlashType = 1; batteryVibrationType = 0
        }
        val b = start().get().binding
        assertEquals("Full battery alarm at 85%", b.ckbBatteryMax.text.toString())
        assertEquals("Low battery alarm at 15%", b.ckbBatteryMin.text.toString())
        assertEquals("Repeat every 2 minutes", b.lblRepeat.text.toString())
        assertEquals("Alarm from 8:00 to 22:00", b.lblTime.text.toString())
        assertEquals("60", b.lblVolume.text.toString())
        assertEquals("Guitar", b.lblRingtone.text.toString())
        assertEquals("Continuous", b.lblFlash.text.toString())
        assertEquals("Rhythm", b.lblVibration.text.toString())
        assertTrue(b.ckbAlertTypeFlash.isShown && b.ckbAlertTypeVibration.isShown)

        // Each tap flips its setting, saved at once.
        listOf<Pair<android.widget.CheckBox, (AppSettingsModel) -> Boolean>>(
            b.ckbBatteryMax to { it.isBatteryMaxEnabled }, b.ckbBatteryMin to { it.isBatteryMinEnabled },
            b.ckbAlertTypeRingtone to { it.isBatteryRingtoneEnabled }, b.ckbAlertTypeFlash to { it.isBatteryFlashEnabled },
            b.ckbAlertTypeVibration to { it.isBatteryVibrationEnabled }
        ).forEach { (box, setting) ->
            val before = setting(saved())
            box.tap()
            assertEquals(!before, setting(saved()))
            assertEquals(!before, setting(settings))
        }
    }

    /**
     * Each name is prefixed with * when selected, so one list shows both the order and the choice.
     */
    private fun names(list: RecyclerView) = (list.adapter as RingtoneAdapter).items
        .map { (if (it.isSelected) "*" else "") + it.name }

    @Test
    fun ringtoneDialogListsSavesCancelsAndAddsFromPicker() {
        // A user sound added before Main opens appears right after the first built-in sound.
        CommonUtil.addUserRingtone(app, com.se.apps.data.model.RingtoneModel().apply {
            uri = "content://media/internal/audio/media/5"; name = "Chime"
        })
        settings.ringtoneName = "Doorbell"
        val main = start().get()
        main.binding.imgSettingsAlertTypeRingtone.tap()
        var dialog = ShadowDialog.getLatestDialog()
        var list = dialog.findViewById<RecyclerView>(R.id.rcl_ringtone)
        val shown = names(list)
        // The selection follows the stored name, so Doorbell is marked; 16 rows in all, exactly
        // one of them marked.
        assertEquals(listOf("Yahoo messenger", "Chime", "Bell", "*Doorbell"), shown.take(4))
        assertEquals(16, shown.size)
        assertEquals(1, shown.count { it.startsWith("*") })

        // Cancel keeps the setting.
        dialog.findViewById<TextView>(R.id.btn_cancel).tap()
        assertFalse(dialog.isShowing)
        assertEquals("Doorbell", saved().ringtoneName)

        main.binding.imgSettingsAlertTypeRingtone.tap()
        dialog = ShadowDialog.getLatestDialog()
        list = dialog.findViewById(R.id.rcl_ringtone)
        // The third row is Bell, the built-in after the user's sound.
        list.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        // A finger lifts a hair short of 20 %; the slider's step rounds that to a whole 20.
        val slider = dialog.findViewById<Slider>(R.id.skb_volume)
        // Points at 19.8% of the track, measured from the track's left edge inside its side
        // padding.
        val x = slider.trackSidePadding + 0.198f * slider.trackWidth
        val time = SystemClock.uptimeMillis()
        // Down, move and up at the same point make one tap on the track.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, slider.height / 2f, 0))
        }
        assertEquals("20", dialog.findViewById<TextView>(R.id.lbl_volume).text.toString())
        // The preview sets the music stream to the slider's percent of its maximum.
        dialog.findViewById<android.view.View>(R.id.img_play).tap()
        val audio = app.getSystemService(AudioManager::class.java)
        // The stream volume is 20% of its maximum, truncated; with a maximum of 15, 0.2 × 15 = 3.
        assertEquals((0.2f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt(),
            audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        dialog.findViewById<TextView>(R.id.btn_ok).tap()
        // OK stores the tapped sound and the volume together, and Main's labels follow.
        assertEquals("Bell", saved().ringtoneName)
        assertEquals(20, saved().ringtoneVolume)
        assertEquals("Bell", main.binding.lblRingtone.text.toString())
        assertEquals("20", main.binding.lblVolume.text.toString())

        main.binding.imgSettingsAlertTypeRingtone.tap()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fab_add).tap()
        // Peeked so the picker intent can be paired with its result below.
        val picker = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)
        // The device holds the picked sound, so RingtoneManager can open it and read its title.
        val picked = Uri.parse("file:///sdcard/Ringtones/chime.mp3")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, picked), ShadowMediaPlayer.MediaInfo(1000, 0))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        idle()
        // User sounds are kept newest first, so the picked file comes before the earlier Chime.
        assertEquals(listOf("chime.mp3" to picked.toString(), "Chime" to "content://media/internal/audio/media/5"),
            CommonUtil.getUserRingtones(app).map { it.name to it.uri })
        list = ShadowDialog.getLatestDialog().findViewById(R.id.rcl_ringtone)
        // The dialog shows the new pick right after the first built-in and selects it.
        assertEquals(listOf("Yahoo messenger", "*chime.mp3", "Chime", "Bell"), names(list).take(4))
    }

    @Test
    fun menuItemsAndBackKeyExitSheet() {
        val main = start().get()
        // Remove ads opens the upgrade dialog holding its purchase button.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_remove_ads))
        val upgrade = ShadowDialog.getLatestDialog()
        assertTrue(upgrade.isShowing)
        assertTrue(upgrade.findViewById<TextView>(R.id.btn_remove_ads) != null)

        main.onOptionsItemSelected(RoboMenuItem(R.id.action_premium))
        // The premium item only shows a toast.
        assertEquals("Premium", ShadowToast.getTextOfLatestToast())

        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The store link must resolve for the rate button to open it.
        val store = Uri.parse("market://details?id=com.battery.fullchargealarm")
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, store),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        // With rate prompts still allowed, back shows the exit sheet instead of finishing.
        settings.dontShowRateDialogAgain = false
        main.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is DialogExitApp && sheet.isShowing)
        assertFalse(main.isFinishing)
        // Rating opens the store and stores the flag that stops further rate prompts.
        sheet.findViewById<TextView>(R.id.btn_rate).tap()
        assertEquals(store, shadowOf(app).nextStartedActivity.data)
        assertTrue(saved().dontShowRateDialogAgain)

        // A new Main reads that stored flag, so back finishes at once without the sheet.
        val second = start().get()
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }

    @Test
    fun alarmFrequencyLabels() {
        val main = start().get()
        // Each interval maps to its label; an interval outside the list, such as 90,000 ms, leaves
        // the label empty after "Repeat every".
        mapOf(30000L to "30 seconds", 45000L to "45 seconds", 60000L to "1 minute", 120000L to "2 minutes",
            300000L to "5 minutes", 600000L to "10 minutes", 900000L to "15 minutes", 90000L to "").forEach { (millis, label) ->
            main.setAlarmFrequency(millis)
            assertEquals("Repeat every $label", main.binding.lblRepeat.text.toString())
        }
    }
}
