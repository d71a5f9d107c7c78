/*
 * Edits one alarm setting per launch. initViews reads the requested type, shows the matching
 * section, fills its controls from the app's saved settings and then attaches listeners; the Save
 * button and the exit paths run helper classes that are given this activity. The ringtone preview,
 * flash test and vibration test each keep their own state here: a MediaPlayer plus the music
 * volume to restore, a coroutine Job plus the torch camera to switch off, and a coroutine Job plus
 * a lazily created Vibrator. Each start method stops its own earlier run first, and onDestroy
 * stops all three.
 */
package com.se.apps.ui.advancesettings

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.battery.fullchargealarm.R
import com.se.apps.data.model.AlarmRepeatModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.databinding.ActivityAdvanceSettingsBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.main.AlarmRepeatAdapter
import com.se.apps.ui.main.RingtoneAdapter
import com.se.apps.util.Constant
import com.se.apps.util.MyApplication
import com.se.apps.util.PermissionUtil
import com.se.apps.util.extension.cameraManager
import com.se.apps.util.extension.getCameraId
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Edits one group of alarm settings, named by the Intent extra `type`: level, alert_ringtone,
 * alert_flash, alert_vibration, disturb_duration or disturb_repeat. Only that section is shown.
 * Save writes it through AdvanceClickHandler; the toolbar and the back key leave through
 * AdvanceTask(0) without saving.
 */
class AdvanceActivity :
    BaseActivity<SettingsView, SettingsPresenterImp, ActivityAdvanceSettingsBinding>(),
    SettingsView {

    /** The `type` extra. AdvanceClickHandler saves the setting this names. */
    var selectedType: String? = null

    /** True while the ringtone preview plays. */
    var isPlaying = false

    /** True while the flash test runs (the flash test button shows stop). */
    var isFlashTestRunning = false

    /** True while the vibration test runs (the vibration test button shows stop). */
    var isVibrationTestRunning = false

    /**
     * Lazy: the AdvanceTask(this, 1) factory runs on the first .value read, done here by
     * playPreview and stopPreview. The result is cast, so a factory returning another type throws
     * a ClassCastException at that first read.
     */
    val audioManager: Lazy<AudioManager> = lazy { AdvanceTask(this, 1)() as AudioManager }

    /** Maximum of the music stream, the 100 % of the volume slider. */
    val maxVolume: Lazy<Int> = lazy { AdvanceTask(this, 2)() as Int }

    @Suppress("UNCHECKED_CAST")
    val ringtones: Lazy<ArrayList<RingtoneModel>> =
        lazy { AdvanceTask(this, 3)() as ArrayList<RingtoneModel> }

    val ringtoneAdapter: Lazy<RingtoneAdapter> = lazy { AdvanceTask(this, 4)() as RingtoneAdapter }

    val deviceVibrator: Lazy<Vibrator> = lazy { AdvanceTask(this, 5)() as Vibrator }

    /**
     * initViews enables at most one of these options and hands this same list to
     * AlarmRepeatAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    val repeatOptions: Lazy<List<AlarmRepeatModel>> =
        lazy { AdvanceTask(this, 6)() as List<AlarmRepeatModel> }

    /**
     * Set after a player has started and cleared by stopPreview; while it is set, playPreview
     * reuses it instead of starting another player.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** Music stream volume from before the preview, put back by stopPreview. */
    private var previousVolume = -1

    /**
     * The running flash test loop; startFlash replaces it, and stopFlash cancels and clears it.
     */
    private var flashJob: Job? = null

    /** Camera whose torch the flash test switched on, null while it is off. */
    @Volatile
    private var torchCameraId: String? = null

    private var vibrationJob: Job? = null

    /**
     * Both launchers are registered while the activity is being constructed, because the Activity
     * Result API requires registration before the activity starts. Each result goes to a new
     * AdvanceResultCallback built with this activity and its code.
     */
    private val ringtonePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { AdvanceResultCallback(this, 0).onActivityResult(it) }

    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { AdvanceResultCallback(this, 1).onActivityResult(it) }

    override fun inflateBinding(): ActivityAdvanceSettingsBinding =
        ActivityAdvanceSettingsBinding.inflate(layoutInflater)

    override fun createPresenter(): SettingsPresenterImp = SettingsPresenterImp(this)

    override fun createView(): SettingsView = this

    override fun initViews() {
        // A missing or unknown extra matches no branch: the title is null, no section is shown,
        // and only Save gets a listener.
        selectedType = intent.getStringExtra("type")
        val title = when (selectedType) {
            "level" -> R.string.advance_title_level
            "alert_ringtone" -> R.string.advance_title_ringtone
            "alert_flash" -> R.string.advance_title_flash
            "alert_vibration" -> R.string.advance_title_vibration
            "disturb_duration" -> R.string.advance_title_duration
            "disturb_repeat" -> R.string.advance_title_repeat
            else -> null
        }
        setupToolbar(binding.toolbarAdvance, title) { AdvanceTask(this, 0)() }
        if (MyApplication.getInstance().appSettings.isNavBarHidden) {
            hideNavigationBars()
        }

        val settings = MyApplication.getInstance().appSettings
        val screen = this
        with(binding) {
            // Values are set before the listeners are added, and the labels are then filled once
            // by hand: a slider does not report a value equal to the one it already has.
            when (selectedType) {
                "level" -> {
                    layoutLevel.show()
                    val maxListener = ThresholdSliderListener(binding, screen, 0)
                    val minListener = ThresholdSliderListener(binding, screen, 1)
                    // wholeIn keeps each saved value inside its own slider's range; for example, a
                    // saved 105 on a slider ending at 100 becomes 100.
                    skbThresholdMax.value = wholeIn(settings.batteryThresholdMax, skbThresholdMax.valueFrom, skbThresholdMax.valueTo)
                    skbThresholdMin.value = wholeIn(settings.batteryThresholdMin, skbThresholdMin.valueFrom, skbThresholdMin.valueTo)
                    skbThresholdMax.addOnChangeListener(maxListener)
                    skbThresholdMin.addOnChangeListener(minListener)
                    maxListener.updateThreshold(skbThresholdMax, skbThresholdMax.value)
                    minListener.updateThreshold(skbThresholdMin, skbThresholdMin.value)
                }
                "alert_ringtone" -> {
                    layoutRingtone.show()
                    // An unknown saved name selects the first ringtone.
                    val items = ringtones.value
                    val index = items.indexOfFirst { it.name == settings.ringtoneName }
                        .coerceAtLeast(0)
                    // items must hold at least one ringtone, since index 0 is read when no name
                    // matches.
                    items[index].isSelected = true
                    rclRingtone.layoutManager = LinearLayoutManager(screen)
                    rclRingtone.adapter = ringtoneAdapter.value
                    // Scrolls so the saved ringtone is on screen even when it is far down the
                    // list.
                    rclRingtone.scrollToPosition(index)

                    val volumeListener = SliderValueListener(0, binding)
                    skbVolume.value = wholeIn(settings.ringtoneVolume, skbVolume.valueFrom, skbVolume.valueTo)
                    skbVolume.addOnChangeListener(volumeListener)
                    volumeListener.updateText(skbVolume, skbVolume.value)

                    btnAddRingtone.setOnSafeClickListener(AdvanceClickHandler(binding, screen, 1))
                    imgPlay.setOnSafeClickListener(AdvanceClickHandler(binding, screen, 2))
                }
                "alert_flash" -> {
                    layoutFlash.show()
                    // The switch is on only for type 0, the rhythm pattern that startFlash also
                    // uses for type 0; any other saved type shows the switch off.
                    swtFlashRhythm.isChecked = settings.batteryFlashType == 0
                    swtFlashRhythm.setOnCheckedChangeListener(SwitchCheckListener(screen, 0))
                    btnTestFlash.setOnSafeClickListener(AdvanceClickHandler(binding, screen, 0))
                }
                "alert_vibration" -> {
                    layoutVibration.show()
                    // Same mapping for vibration: only type 0 turns the switch on.
                    swtVibrationRhythm.isChecked = settings.batteryVibrationType == 0
                    swtVibrationRhythm.setOnCheckedChangeListener(SwitchCheckListener(screen, 1))
                    btnTestVibration.setOnSafeClickListener(AdvanceClickHandler(binding, screen, 3))
                }
                "disturb_duration" -> {
                    layoutTime.show()
                    // Both thumbs are set at once in one list, from and then to, each cut to a
                    // whole step inside the slider's range.
                    skbTime.values = listOf(
                        wholeIn(settings.batteryAlertTimeFrom, skbTime.valueFrom, skbTime.valueTo),
                        wholeIn(settings.batteryAlertTimeTo, skbTime.valueFrom, skbTime.valueTo)
                    )
                    val rangeListener = RangeSliderListener(binding, screen, skbTime)
                    skbTime.addOnChangeListener(rangeListener)
                    rangeListener.onValueChange(skbTime, skbTime.values[0], false)
                }
                "disturb_repeat" -> {
                    layoutRepeat.show()
                    val options = repeatOptions.value
                    // An interval that matches no option leaves every option disabled; if several
                    // options share the interval, only the first is enabled.
                    options.firstOrNull { it.intervalMillis == settings.batteryAlertRepeat }
                        ?.isEnabled = true
                    rclRepeat.layoutManager = LinearLayoutManager(screen)
                    rclRepeat.adapter = AlarmRepeatAdapter(screen, options)
                }
            }
            btnSave.setOnSafeClickListener(AdvanceClickHandler(binding, screen, 4))
        }
    }

    /**
     * value cut to a whole number inside from..to: the sliders step by 1 and reject a value that
     * is out of range or between steps.
     */
    private fun wholeIn(value: Number, from: Float, to: Float): Float =
        value.toInt().toFloat().coerceIn(from, to)

    /**
     * Plays ringtone (its uri, else its raw id) looping, with the music stream set to
     * volumePercent (0 to 100) of its maximum. Does nothing while a preview already plays.
     * isPlaying follows whether a player runs, so it is false when the file can't be opened.
     */
    fun playPreview(ringtone: RingtoneModel, volumePercent: Float) {
        // A second call while a preview plays keeps the current player and volume, so
        // volumePercent is ignored in that case.
        if (mediaPlayer == null) {
            val player = if (ringtone.uri != null) {
                // MediaPlayer.create returns null when the source cannot be prepared, and the
                // check below handles that case.
                MediaPlayer.create(this, Uri.parse(ringtone.uri))
            } else {
                MediaPlayer.create(this, ringtone.id)
            }
            if (player != null) {
                previousVolume = audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
                // e.g. 60 % of a maximum of 15 gives 9.
                val volume = (volumePercent / 100) * maxVolume.value
                // toInt truncates: 50 % of 15 is 7.5, which sets 7. Flags 0 change the volume
                // without showing the system volume panel.
                audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, volume.toInt(), 0)
                player.isLooping = true
                // While this screen is in front, the hardware volume keys adjust the music stream
                // that the preview uses.
                volumeControlStream = AudioManager.STREAM_MUSIC
                player.start()
                mediaPlayer = player
            }
        }
        isPlaying = mediaPlayer != null
    }

    /** Stops the preview, if any, puts the music stream volume back and clears isPlaying. */
    fun stopPreview() {
        // The volume is restored inside apply, so it is put back only when a player existed; this
        // also means audioManager has already been created whenever it is read here.
        mediaPlayer?.apply {
            stop()
            reset()
            release()
            audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0)
        }
        mediaPlayer = null
        isPlaying = false
    }

    /**
     * Blinks the torch with the alarm's pattern until stopFlash: type 0 (rhythm) the short
     * pattern, else the long one. Each entry but the last is the off and the on time. Without a
     * camera nothing happens.
     */
    fun startFlash(type: Int) {
        // Stopping first means at most one flash loop runs, and a torch left on by the previous
        // run is switched off.
        stopFlash()
        val manager = cameraManager
        // With no camera id, the method returns after the earlier test has been stopped, so
        // flashJob stays null.
        val cameraId = getCameraId(manager) ?: return
        val pattern =
            if (type == 0) Constant.shortVibrationPattern else Constant.longVibrationPattern
        flashJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // For a three-entry pattern [a, b, c], one cycle waits a, turns the torch on,
                // waits a and turns it off, then does the same with b. Entry c is never used, and
                // the cycle repeats.
                for (i in 0 until pattern.size - 1) {
                    delay(pattern[i])
                    // A failed torch call is ignored and the loop keeps its timing; torchCameraId
                    // is set only after the torch has actually turned on.
                    try {
                        manager.setTorchMode(cameraId, true)
                        torchCameraId = cameraId
                    } catch (_: Exception) {
                    }
                    delay(pattern[i])
                    try {
                        manager.setTorchMode(cameraId, false)
                        torchCameraId = null
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /** Cancels the flash test and switches the torch off if the test left it on. */
    fun stopFlash() {
        flashJob?.cancel()
        flashJob = null
        // Reading and then clearing torchCameraId makes a second stopFlash call do nothing. The
        // cancelled loop may have stopped between its on and off calls, which is why the torch is
        // switched off here.
        val cameraId = torchCameraId ?: return
        torchCameraId = null
        try {
            cameraManager.setTorchMode(cameraId, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Vibrates with the alarm's pattern until stopVibration: type 0 (rhythm) the short pattern,
     * else the long one. Each entry but the last is the pause and the vibration time.
     */
    fun startVibration(type: Int) {
        // As in startFlash, a restart first cancels the running loop and any vibration in
        // progress.
        stopVibration()
        val device = deviceVibrator.value
        val pattern =
            if (type == 0) Constant.shortVibrationPattern else Constant.longVibrationPattern
        vibrationJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                for (i in 0 until pattern.size - 1) {
                    val d = pattern[i]
                    // The same value d is both the pause and the vibration length: d = 500 waits
                    // 500 ms, vibrates for 500 ms and then cancels.
                    delay(d)
                    // VibrationEffect needs API 26, so the other branch uses the older
                    // vibrate(long).
                    if (PermissionUtil.isOreoOrAbove()) {
                        device.vibrate(
                            VibrationEffect.createOneShot(d, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        device.vibrate(d)
                    }
                    delay(d)
                    device.cancel()
                }
            }
        }
    }

    /** Cancels the vibration test and the vibration it started. */
    fun stopVibration() {
        vibrationJob?.cancel()
        vibrationJob = null
        // isInitialized keeps a Vibrator from being created just to cancel it when no vibration
        // test has run, for example when onDestroy calls this.
        if (deviceVibrator.isInitialized()) {
            deviceVibrator.value.cancel()
        }
    }

    /**
     * Opens the system ringtone picker; its result arrives in AdvanceResultCallback(0). On API 33+
     * READ_MEDIA_AUDIO is asked first, and AdvanceResultCallback(1) calls this again once granted.
     */
    fun openRingtonePicker() {
        // Below API 33 no permission is requested and the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtil.checkOrRequestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                audioPermissionLauncher
            )
        ) {
            return
        }
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone))
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
        }
        ringtonePickerLauncher.launch(intent)
    }

    /** Puts the status bar back to the theme's colour before leaving. */
    fun backStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }

    /** Leaves without saving, like the toolbar's back arrow. */
    override fun onBackPressed() {
        AdvanceTask(this, 0)()
    }

    override fun onDestroy() {
        // All three tests are stopped before super.onDestroy, so no sound, torch or vibration
        // outlives the screen and the music volume is restored.
        stopPreview()
        stopFlash()
        stopVibration()
        super.onDestroy()
    }
}
