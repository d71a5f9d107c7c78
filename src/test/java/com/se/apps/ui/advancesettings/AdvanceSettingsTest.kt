/*
 * Drives AdvanceActivity in its modes, opened from MainActivity's settings icons or by a direct
 * intent with a type extra. The thresholds and the repeat interval are edited on the screen and
 * persisted only by Save. The result is checked in the live settings, in the JSON stored under
 * app_settings_model and in Main's relabelled rows. reset runs with trampolineIo, so io() work,
 * such as the save, completes on the calling thread before the assertions.
 */
package com.se.apps.ui.advancesettings

import com.se.apps.TestSupport
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import com.se.apps.TestSupport.tap
import com.se.apps.ui.main.MainActivity
import com.se.apps.util.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AdvanceSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset(trampolineIo = true)

    /** Taps Main's settings icon and opens the AdvanceActivity it asks for. */
    private fun open(main: MainActivity, icon: View): AdvanceActivity {
        // The tap only queues the intent; building AdvanceActivity from that same intent carries
        // Main's type extra into the screen.
        icon.tap()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(AdvanceActivity::class.java, intent).setup().get()
    }

    /**
     * The raw stored JSON, so checks see what was persisted rather than the in-memory model.
     */
    private fun savedJson() = MyApplication.getInstance().preferences.getString("app_settings_model", "")!!

    @Test
    fun levelThresholdsShowSaveAndRelabelMain() {
        settings.batteryThresholdMax = 85
        settings.batteryThresholdMin = 15
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = open(main, main.binding.imgSettingsBatteryMax)
        assertEquals("level", screen.intent.getStringExtra("type"))
        val b = screen.binding
        // The sliders open on the stored thresholds, not on defaults.
        assertEquals(85f, b.skbThresholdMax.value)
        assertEquals(15f, b.skbThresholdMin.value)
        assertEquals("Full battery alarm at 85%", b.lblThresholdMax.text.toString())

        b.skbThresholdMax.value = 95f
        b.skbThresholdMin.value = 10f
        assertEquals("Low battery alarm at 10%", b.lblThresholdMin.text.toString())
        b.btnSave.tap()
        // Save both finishes the screen and persists the two thresholds together.
        assertTrue(screen.isFinishing)
        assertEquals(95, settings.batteryThresholdMax)
        assertTrue(savedJson().contains("\"batteryThresholdMax\":95") && savedJson().contains("\"batteryThresholdMin\":10"))
        // Main relabels its rows from work posted to the looper, which runs here.
        idle()
        assertEquals("Full battery alarm at 95%", main.binding.ckbBatteryMax.text.toString())
        assertEquals("Low battery alarm at 10%", main.binding.ckbBatteryMin.text.toString())
    }

    @Test
    fun repeatIntervalSavesOnSaveAndNotOnBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var screen = open(main, main.binding.imgSettingsRepeat)
        val rows = screen.binding.rclRepeat
        // The saved 1 minute is the marked row.
        assertEquals(listOf(60000L), screen.repeatOptions.value.filter { it.isEnabled }.map { it.intervalMillis })
        // 10 minutes, the sixth row, below the fold.
        rows.scrollToPosition(5)
        idle()
        rows.findViewHolderForAdapterPosition(5)!!.itemView.tap()
        screen.binding.btnSave.tap()
        assertTrue(screen.isFinishing)
        // 600,000 ms is 10 minutes, the interval of the sixth row.
        assertEquals(600000L, settings.batteryAlertRepeat)
        assertTrue(savedJson().contains("\"batteryAlertRepeat\":600000"))
        idle()
        assertEquals("Repeat every 10 minutes", main.binding.lblRepeat.text.toString())

        screen = open(main, main.binding.imgSettingsRepeat)
        // Tapping another row changes only the screen's choice; back then leaves without saving
        // it.
        screen.binding.rclRepeat.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(600000L, settings.batteryAlertRepeat)
        assertTrue(savedJson().contains("\"batteryAlertRepeat\":600000"))
    }

    @Test
    fun pickedRingtoneIsListedSecondAndSelected() {
        val intent = Intent(app, AdvanceActivity::class.java).putExtra("type", "alert_ringtone")
        val screen = Robolectric.buildActivity(AdvanceActivity::class.java, intent).setup().get()
        // Granted before the tap so the button opens the picker directly rather than asking for
        // the permission.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO")
        screen.binding.btnAddRingtone.tap()
        // Peeked rather than taken, so the same intent can be matched when its result comes back.
        val picker = shadowOf(screen).peekNextStartedActivityForResult().intent
        val picked = Uri.parse("file:///sdcard/Ringtones/chime.mp3")
        // Registering media info for the URI lets the platform open the file, so its file name
        // becomes the listed name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, picked), ShadowMediaPlayer.MediaInfo(1000, 0))
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        idle()
        val rows = screen.binding.rclRingtone
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView as TextView
        // The picked sound is listed second and is the selected one.
        assertEquals("chime.mp3", row(1).text.toString())
        assertEquals("chime.mp3", screen.ringtoneAdapter.value.selected.name)
        val third = row(2).text.toString()
        row(2).tap()
        // Tapping any other row moves the selection to it.
        assertEquals(third, screen.ringtoneAdapter.value.selected.name)
    }
}
