package com.se.apps.ui.main.tracker

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager

import com.battery.fullchargealarm.R
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.main.MainActivity
import com.se.apps.util.Constant
import com.se.apps.util.MyApplication
import com.se.apps.util.PermissionUtil
import com.se.apps.util.extension.getCameraId
import com.se.apps.util.extension.cameraManager
import com.se.apps.util.extension.getRingtones
import com.se.apps.util.extension.getSelectedRingtone
import com.se.apps.util.extension.isTorchOn
import com.se.apps.util.extension.setTorchOn

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/**
 * Foreground service that watches battery and power state and raises ringtone,
 * flash and vibration alerts according to the app settings.
 */
class RestarterService : Service() {

    /**
     * Companion state is shared by the whole process, so every service instance and receiver reads
     * the same flags.
     */
    companion object {
        /**
         * Set to `true` after a successful [start] call and reset to `false` in
         * [onDestroy] and [onTaskRemoved].
         */
        @JvmStatic
        var started = false

        /**
         * True once the user has snoozed the alert. While true the battery level check
         * is skipped entirely. Reset on power connect/disconnect, in [onDestroy] and
         * in [onTaskRemoved].
         */
        @JvmStatic
        var snoozed = false

        /**
         * Whether the snooze receiver is registered and the notification shows the
         * snooze action. Set when an alert sequence starts (if snooze is enabled in
         * settings) and reset on power connect/disconnect, by the snooze action
         * handler, in [onDestroy] and in [onTaskRemoved].
         */
        var snoozeReceiverRegistered = false

        /** Running flags of the alert types, cleared when the alarm is switched off. */
        var isAlertTypeRhythmRunning = false
        var isAlarmRunning = false
        var isSilentRunning = false
        /**
         * Kept in the companion so scheduleAlarm can cancel an alarm set by an earlier instance
         * before setting a new one.
         */
        private var alarmManager: AlarmManager? = null
        private var alarmPendingIntent: PendingIntent? = null

        /**
         * Whether the current hour lies between the configured start hour (inclusive)
         * and end hour (exclusive); minute 0 of the end hour still counts as inside.
         */
        val isWithinActiveHours: Boolean
            get() {
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                val startHour = MyApplication.getInstance().appSettings.activeStartHour().toInt()
                val endHour = MyApplication.getInstance().appSettings.activeEndHour().toInt()
                // With start 8 and end 22, 7:59 is outside, 22:00 is inside and 22:01 is outside.
                // A start above the end, such as 22 to 6, is never inside.
                return hour >= startHour && (hour < endHour || (hour == endHour && minute == 0))
            }

        /**
         * Checks whether the service is enabled in the app settings.
         *
         * @see start
         */
        fun isServiceEnabled(): Boolean =
            MyApplication.getInstance().appSettings.isAlarmServiceEnabled() == true

        /**
         * Evaluates the current battery level against the configured thresholds and
         * triggers alert actions when appropriate. Does nothing while [snoozed].
         *
         * An alert is due when the battery is not charging, the low-battery alert is
         * enabled and the level is at or below its threshold, or when the battery is
         * charging, the full-charge alert is enabled and the level is at or above its
         * threshold. If no alert is due, nothing happens.
         *
         * Inside the active hours the enabled alerts (ringtone, flash, vibration) are
         * started, a repeat check is scheduled when any of them is enabled (otherwise
         * the repeat job is cancelled) and the snooze receiver is registered.
         * Outside the active hours the repeat job is cancelled.
         */
        fun checkBatteryLevel(service: RestarterService, batteryIntent: Intent?) {
            if (snoozed) return

            // The level is a percentage of the scale: level 45 of scale 100 gives 45, and level 3
            // of scale 4 gives 75. A null intent gives 0.
            val level = batteryIntent?.let {
                (it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100f /
                        it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)).toInt()
            } ?: 0

            // A null intent leaves status null. service.charging, set by power broadcasts, then
            // decides alone, and it makes isCharging true whatever the intent's status says.
            val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
                    || service.charging

            val shouldAlert = when {
                // Both thresholds are inclusive: with a threshold of 20, level 20 alerts.
                !isCharging && MyApplication.getInstance().appSettings.isLowBatteryAlertEnabled() && level <= MyApplication.getInstance().appSettings.lowBatteryThreshold() -> true
                isCharging && MyApplication.getInstance().appSettings.isFullChargeAlertEnabled() && level >= MyApplication.getInstance().appSettings.fullChargeThreshold() -> true
                else -> false
            }

            if (!shouldAlert) return

            // Outside the active hours, alerts that are already running are not stopped here; only
            // the repeat job is cancelled.
            if (isWithinActiveHours) {
                if (MyApplication.getInstance().appSettings.isRingtoneEnabled()) {
                    service.startRingtone()
                }
                if (MyApplication.getInstance().appSettings.isFlashEnabled()) {
                    service.startFlash()
                }
                if (MyApplication.getInstance().appSettings.isVibrationEnabled()) {
                    service.startVibration()
                }

                if (MyApplication.getInstance().appSettings.isRingtoneEnabled() || MyApplication.getInstance().appSettings.isFlashEnabled() || MyApplication.getInstance().appSettings.isVibrationEnabled()) {
                    // The re-check reuses this same batteryIntent, so its level and status stay as
                    // captured now. Each re-check that still alerts schedules the next one, a
                    // chain that runs until cancelRepeatJob.
                    service.startRepeatJob(batteryIntent)
                    // BatteryLevelReceiver uses this time to drop broadcasts until a repeat
                    // interval has passed.
                    service.lastCheckSeconds = (System.currentTimeMillis() / 1000).toInt()
                } else {
                    service.cancelRepeatJob()
                }

                // Runs even when no alert type is enabled; it returns early if the receiver is
                // already registered or snooze is disabled.
                service.registerSnoozeReceiver()
                return
            }

            service.cancelRepeatJob()
        }

        /**
         * Attempts to start the service if it is not already started and is enabled.
         *
         * On Oreo+ uses [ContextCompat.startForegroundService] and silently ignores
         * start failures; on older versions uses [Context.startService].
         *
         * @param ctx Any context — its application context is used.
         * @see isServiceEnabled
         * @see started
         */
        @JvmStatic
        fun start(ctx: Context) {
            if (!started && isServiceEnabled()) {
                if (PermissionUtil.isOreoOrAbove()) {
                    try {
                        ContextCompat.startForegroundService(
                            ctx.applicationContext,
                            Intent(ctx.applicationContext, RestarterService::class.java)
                        )
                        // Set only after the call returns, so a failed start leaves started false
                        // and the next call tries again.
                        started = true
                    } catch (_: Exception) {
                    }
                } else {
                    ctx.applicationContext.startService(
                        Intent(ctx.applicationContext, RestarterService::class.java)
                    )
                    started = true
                }
            }
        }
    }

    /** Receiver for power connected/disconnected broadcasts, registered in [onStartCommand]. */
    private val powerReceiver: PowerBroadcastReceiver by lazy { PowerBroadcastReceiver(this) }

    /** Receiver for `ACTION_BATTERY_CHANGED`, registered in [onStartCommand]. */
    private val batteryReceiver: BatteryLevelReceiver by lazy { BatteryLevelReceiver(this) }

    /** Receiver for screen on/off and user-present broadcasts, registered in [onStartCommand]. */
    private val screenReceiver: ScreenBroadcastReceiver by lazy { ScreenBroadcastReceiver(this) }

    /** Receiver for the snooze action, registered while an alert sequence offers snoozing. */
    private val snoozeReceiver: SnoozeStateReceiver by lazy { SnoozeStateReceiver(this) }

    val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    private val maxMusicVolume: Int by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }

    /** STREAM_MUSIC volume saved before the ringtone plays and restored in [stopRingtone]. */
    private var savedVolume = -1
    private val ringtoneList: ArrayList<RingtoneModel> by lazy { getRingtones(this) }
    private val vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }

    var mediaPlayer: MediaPlayer? = null

    /** Coroutine that sets the volume and starts the ringtone; cancelled by [stopRingtone]. */
    private var ringtoneJob: Job? = null
    private var cameraManager: CameraManager? = null

    /** Camera ID used for the torch, looked up via [getCameraId]. */
    private var torchCameraId: String? = null
    private var flashJob: Job? = null
    private var vibrationJob: Job? = null

    /**
     * Coroutine that re-runs [checkBatteryLevel] after the configured repeat interval.
     * Cancelled by [cancelRepeatJob].
     */
    var repeatJob: Job? = null

    /** Whether power is connected, as last reported by [PowerBroadcastReceiver]. */
    var charging: Boolean = false

    /**
     * Time in seconds since the epoch at which the last alert sequence started.
     *
     * Used by [BatteryLevelReceiver] to throttle checks while [repeatJob] is pending.
     * Reset to 0 by [cancelRepeatJob].
     */
    var lastCheckSeconds = 0

    /**
     * Used only as a started service; binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // After startForegroundService the service must call startForeground promptly or the
        // system stops it, so this runs first.
        startForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Flags are reset first so that a restart is not blocked by started still being true.
        started = false
        snoozed = false
        snoozeReceiverRegistered = false

        // Pending work is cancelled only when the service is disabled in settings.
        if (!isServiceEnabled()) {
            try {
                WorkManager.getInstance(this).cancelAllWork()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Schedules a restart after the configured delay and also notifies RestarterDirectReceiver
        // right away; setPackage keeps the broadcast inside this app.
        scheduleAlarm(MyApplication.getInstance().appSettings.restartDelaySeconds())
        val broadcastIntent = Intent(applicationContext, RestarterDirectReceiver::class.java)
        broadcastIntent.setPackage(packageName)
        sendBroadcast(broadcastIntent)
        
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored here.
        try { unregisterReceiver(powerReceiver) } catch (_: IllegalArgumentException) {}
        try { unregisterReceiver(batteryReceiver) } catch (_: IllegalArgumentException) {}
        try { unregisterReceiver(screenReceiver) } catch (_: IllegalArgumentException) {}
        unregisterSnoozeReceiver()
        stopAllAlerts()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand can run many times per instance; unregistering first keeps each receiver
        // registered only once.
        try { unregisterReceiver(powerReceiver) } catch (_: IllegalArgumentException) {}
        try { unregisterReceiver(batteryReceiver) } catch (_: IllegalArgumentException) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(
                    powerReceiver,
                    IntentFilter().apply {
                        addAction(Intent.ACTION_POWER_CONNECTED)
                        addAction(Intent.ACTION_POWER_DISCONNECTED)
                    }, RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(powerReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                })
            }
        } catch (e: Exception) { e.printStackTrace() }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery
                // state at once and runs a first check.
                registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            }
        } catch (e: Exception) { e.printStackTrace() }

        try { unregisterReceiver(screenReceiver) } catch (_: IllegalArgumentException) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(
                    screenReceiver,
                    IntentFilter().apply {
                        addAction(Intent.ACTION_USER_PRESENT)
                        addAction(Intent.ACTION_SCREEN_ON)
                        addAction(Intent.ACTION_SCREEN_OFF)
                    }, RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(screenReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_USER_PRESENT)
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                })
            }
        } catch (e: Exception) { e.printStackTrace() }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent.
        return START_STICKY
    }

    /**
     * Does the same cleanup as onDestroy but with a fixed restart delay, and calls super last.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        started = false
        snoozed = false
        snoozeReceiverRegistered = false
        // Schedules a restart 5 seconds from now.
        scheduleAlarm(5)
        val broadcastIntent = Intent(applicationContext, RestarterDirectReceiver::class.java)
        broadcastIntent.setPackage(packageName)
        sendBroadcast(broadcastIntent)

        try { unregisterReceiver(powerReceiver) } catch (_: IllegalArgumentException) {}
        try { unregisterReceiver(batteryReceiver) } catch (_: IllegalArgumentException) {}
        try { unregisterReceiver(screenReceiver) } catch (_: IllegalArgumentException) {}
        unregisterSnoozeReceiver()
        stopAllAlerts()

        super.onTaskRemoved(rootIntent)
    }

    /**
     * Stops all active alert providers (ringtone, flash, vibration) and cancels
     * the repeat job.
     */
    fun stopAllAlerts() {
        // The repeat job is cancelled first so that no pending re-check starts the alerts again.
        cancelRepeatJob()

        stopRingtone()
        stopFlash()
        vibrationJob?.cancel()
        vibrator.cancel()
    }

    private fun cancelRepeatJob() {
        repeatJob?.cancel()
        repeatJob = null
        // With repeatJob null, BatteryLevelReceiver stops throttling, so the next battery
        // broadcast is checked right away.
        lastCheckSeconds = 0
    }

    private fun startRingtone() {
        // Releases any earlier player and restores the saved volume before a new one starts.
        stopRingtone()

        if (mediaPlayer == null) {
            // Loop counter shared with LoopCompletionListener, starting at 0.
            val loopCount = Ref.IntRef()
            ringtoneJob = CoroutineScope(Dispatchers.IO).launch {
                // Saved before the volume changes so stopRingtone can restore it.
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = maxMusicVolume.toFloat()
                val appVolume = MyApplication.getInstance().appSettings.ringtoneVolumePercent()
                val percent = (appVolume.toFloat() / 100)
                // With a maximum of 15, a setting of 80% gives 12, and 70% gives 10.5, truncated
                // to 10.
                val volumeToSet = (percent * maxVolume).toInt()
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToSet, 0)

                val ringtone = getSelectedRingtone(ringtoneList)

                val uri = ringtone.uri
                // A ringtone with a uri is played from that uri; otherwise its id is used as a
                // resource id.
                mediaPlayer = if (uri != null) {
                    MediaPlayer.create(this@RestarterService, Uri.parse(uri))
                } else {
                    MediaPlayer.create(this@RestarterService, ringtone.id)
                }

                // MediaPlayer.create returns null on failure, and then nothing plays.
                mediaPlayer?.run {
                    setOnCompletionListener(LoopCompletionListener(loopCount, this@RestarterService))
                    start()
                }
            }
        }
    }

    private fun startRepeatJob(batteryIntent: Intent?) {
        cancelRepeatJob()
        // Each guard returns with repeatJob already null from cancelRepeatJob.
        if (!isServiceEnabled()) return
        if (!MyApplication.getInstance().appSettings.isFullChargeAlertEnabled() && !MyApplication.getInstance().appSettings.isLowBatteryAlertEnabled()) return
        if (!MyApplication.getInstance().appSettings.isRingtoneEnabled() && !MyApplication.getInstance().appSettings.isFlashEnabled() && !MyApplication.getInstance().appSettings.isVibrationEnabled()) return
        repeatJob = CoroutineScope(Dispatchers.IO).launch {
            // The delay is in milliseconds, and cancelling repeatJob during the wait ends the
            // chain.
            delay(MyApplication.getInstance().appSettings.repeatIntervalMillis())
            checkBatteryLevel(this@RestarterService, batteryIntent)
        }
    }

    private fun stopRingtone() {
        ringtoneJob?.cancel()

        mediaPlayer?.let { player ->
            try {
                // stop() and reset() run only while the player is playing; release() always runs.
                if (player.isPlaying) {
                    player.stop()
                    player.reset()
                }
            } catch (_: Exception) {
                MyApplication.getInstance().eventTracking.logEvent("err_release_media_player")
            }
            player.release()
            // Restores the volume saved in startRingtone, which happens only when a player exists.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
        }
        mediaPlayer = null
    }

    private fun scheduleAlarm(delaySeconds: Int) {
        // Cancels any earlier restart alarm so that only one is pending.
        alarmManager?.let { am ->
            alarmPendingIntent?.let { am.cancel(it) }
        }

        if (alarmManager == null) {
            alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

        if (alarmPendingIntent == null) {
            val intent = Intent(this, RestarterReceiver::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Built once and reused, so the same PendingIntent is cancelled and set again.
            alarmPendingIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        val pendingIntent = alarmPendingIntent
        if (pendingIntent != null) {
            // A delay of 5 gives now plus 5000 ms of elapsed realtime. That clock keeps counting
            // in deep sleep, and the WAKEUP type wakes the device.
            alarmManager?.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delaySeconds * 1000,
                pendingIntent
            )
        }
    }

    fun startForegroundNotification() {
        if (PermissionUtil.isOreoOrAbove()) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("channel_com.battery.fullchargealarm", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        // The snooze action is shown only while snoozeReceiverRegistered is true, so callers set
        // or clear that flag before calling this.
        val notification = if (snoozeReceiverRegistered) {
            val snoozeIntent = Intent(this, SnoozeReceiver::class.java).apply {
                action = "action_snooze"
            }
            val snoozePendingIntent = PendingIntent.getBroadcast(
                this, 2, snoozeIntent, PendingIntent.FLAG_IMMUTABLE
            )

            NotificationCompat.Builder(this, "channel_com.battery.fullchargealarm").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(getString(R.string.battery_alert_state_on))
                setOngoing(true)
                setOnlyAlertOnce(true)
                setContentIntent(pendingIntent)
                addAction(
                    R.drawable.ic_snooze,
                    getString(R.string.snooze),
                    snoozePendingIntent
                )
            }.build()
        } else {
            NotificationCompat.Builder(this, "channel_com.battery.fullchargealarm").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(getString(R.string.battery_alert_state_on))
                setOngoing(true)
                setOnlyAlertOnce(true)
                setContentIntent(pendingIntent)
            }.build()
        }
        // The same id 1 is used every time, so a rebuild replaces the shown notification.
        startForeground(1, notification)
    }

    private fun registerSnoozeReceiver() {
        if (snoozeReceiverRegistered) return
        if (!MyApplication.getInstance().appSettings.isSnoozeEnabled()) return
        // Set before registering so repeated alert sequences do not register twice; it stays true
        // even if registration throws.
        snoozeReceiverRegistered = true
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(
                    snoozeReceiver,
                    IntentFilter("action_snooze"), RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(snoozeReceiver, IntentFilter("action_snooze"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rebuilds the notification so it now shows the snooze action.
        startForegroundNotification()
    }

    fun unregisterSnoozeReceiver() {
        try {
            unregisterReceiver(snoozeReceiver)
        } catch (_: IllegalArgumentException) {
        }
    }

    /**
     * Turns off the camera torch (flash) and cancels the flash coroutine.
     *
     * Only calls [CameraManager.setTorchMode] with `false` if [isTorchOn] is `true`.
     */
    private fun stopFlash() {
        flashJob?.cancel()

        if (cameraManager != null) {
            try {
                val cameraId = torchCameraId
                // The torch is switched off only when the flag shows this app switched it on.
                if (cameraId != null && isTorchOn()) {
                    setTorchOn(false)
                    cameraManager?.setTorchMode(cameraId, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startFlash() {
        stopFlash()

        if (cameraManager == null) {
            cameraManager = applicationContext.cameraManager
        }
        try {
            if (torchCameraId == null) {
                // Looked up once and cached. With no camera id found, the method returns without
                // flashing.
                torchCameraId = getCameraId(cameraManager)
            }
            val id = torchCameraId ?: return

            // Flash timing reuses the vibration patterns, and flash mode 0 picks the short one.
            val pattern = if (MyApplication.getInstance().appSettings.flashMode() == 0)
                Constant.shortVibrationPattern
            else
                Constant.longVibrationPattern

            flashJob?.cancel()

            flashJob = CoroutineScope(Dispatchers.IO).launch {
                // For each entry but the last: wait d, torch on, wait d, torch off. An entry of
                // 200 gives a 400 ms cycle, and the last entry is never used.
                for (i in pattern.indices) {
                    val d = pattern[i]
                    if (i < pattern.size - 1) {
                        delay(d)

                        try {
                            cameraManager?.setTorchMode(id, true)
                            setTorchOn(true)
                        } catch (_: Exception) {
                        }

                        delay(d)

                        try {
                            if(isTorchOn()) {
                                setTorchOn(false)
                                cameraManager?.setTorchMode(id, false)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a vibration sequence as a coroutine held in [vibrationJob].
     *
     * Cancels any running vibration first. The pattern depends on the vibration mode
     * setting: `0` selects [Constant.shortVibrationPattern], other values
     * [Constant.longVibrationPattern]. Each entry except the last waits, vibrates for
     * that many milliseconds, waits again and cancels the vibrator.
     */
    private fun startVibration() {
        vibrator.cancel()
        vibrationJob?.cancel()

        vibrationJob = CoroutineScope(Dispatchers.IO).launch {
            val pattern = if (MyApplication.getInstance().appSettings.vibrationMode() == 0) {
                Constant.shortVibrationPattern
            } else {
                Constant.longVibrationPattern
            }

            for (i in pattern.indices) {
                val d = pattern[i]
                if (i < pattern.size - 1) {
                    delay(d)
                    if (PermissionUtil.isOreoOrAbove()) {
                        vibrator.vibrate(VibrationEffect.createOneShot(d, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(d)
                    }
                    delay(d)
                    vibrator.cancel()
                }
            }
        }
    }

    /** Forwards the notification's snooze action as an `action_snooze` broadcast. */
    class SnoozeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Sends the action again as an implicit action_snooze broadcast, which
            // SnoozeStateReceiver gets while it is registered.
            if (context != null && intent?.action == "action_snooze") {
                context.sendBroadcast(Intent("action_snooze"))
            }
        }
    }
}
