/*
 * Helpers built on Context for device state, locale, ringtones, toasts and background work.
 * Several read or write the settings object on MyApplication.instance. refreshAppSettings persists
 * that object through CommonUtil. getSelectedRingtone relies on getRingtones when it is given no
 * list. Country detection tries sources in turn: SIM ISO code, then a CDMA operator property or
 * the network ISO code, then the configured locale.
 */
package com.se.apps.util.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.battery.fullchargealarm.R
import com.se.apps.data.model.AppEventModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.main.tracker.RestarterWorker
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Returns a lowercase two-letter-style country code, or null when every source fails.
 */
fun getSimCountryCode(activity: BaseActivity<*, *, *>): String? {
    val telephonyManager =
        activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    var countryCode: String? = null
    var simCountry: String?
    if (telephonyManager != null) {
        // The SIM ISO value is accepted only when it has exactly two characters; otherwise the
        // phone type decides the next source.
        if (telephonyManager.simCountryIso != null && telephonyManager.simCountryIso.length == 2) {
            // SimCard Returning Valid IS0 Code
            simCountry = telephonyManager.simCountryIso
        } else {
            // CDMA phones read the home operator number through reflection on the SystemProperties
            // class. Other phones fall back to the network's country ISO code.
            if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) // if phoneType is CDMA
            {
                simCountry = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val getMethod: Method = systemProperties.getMethod("get", String::class.java)
                    val homeOperator = getMethod.invoke(
                        systemProperties,
                        "ro.cdma.home.operator.numeric"
                    ) as String?

                    val mobileCountryCode: Int? = if (homeOperator != null) {
                        try {
                            // The first three digits are taken as the country number. A string
                            // shorter than three characters, or one that is not numeric, throws
                            // and becomes 0, which no branch matches, so the result is null.
                            homeOperator.substring(0, 3).toInt()
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        null
                    }

                    // Only the listed numbers map to a country. For example, an operator string
                    // starting with "310" gives 310 and so "US". Any other number gives null and
                    // falls through to the locale.
                    when (mobileCountryCode) {
                        330 -> {
                            "PR"
                        }

                        310, 311, 312, 316 -> {
                            "US"
                        }

                        283 -> {
                            "AM"
                        }

                        460 -> {
                            "CN"
                        }

                        455 -> {
                            "MO"
                        }

                        414 -> {
                            "MM"
                        }

                        619 -> {
                            "SL"
                        }

                        450 -> {
                            "KR"
                        }

                        634 -> {
                            "SD"
                        }

                        434 -> {
                            "UZ"
                        }

                        232 -> {
                            "AT"
                        }

                        204 -> {
                            "NL"
                        }

                        262 -> {
                            "DE"
                        }

                        247 -> {
                            "LV"
                        }

                        255 -> {
                            "UA"
                        }

                        else -> null
                    }
                } catch (e: Exception) {
                    // Any reflection failure, such as a missing class or method or a failed cast,
                    // gives null here, which leads to the locale fallback.
                    null
                }
            } else {
                // not a CDMA phone
                simCountry = telephonyManager.networkCountryIso
            }
        }
    } else {
        simCountry = null
    }
    // This also catches a network ISO value that is not two characters long.
    if (simCountry == null || simCountry.length != 2) {
        // fall back to the country of the configured locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later, the first entry of the configuration's locale list is
            // used.
            simCountry = try {
                activity.resources.configuration.locales[0].country
            } catch (e: Exception) {
                null
            }
        } else {
            simCountry = activity.resources.configuration.locale.country
        }
    }

    if (simCountry != null) {
        // Locale.ROOT keeps the lowercase mapping independent of the device language; for example,
        // "US" becomes "us".
        countryCode = simCountry.lowercase(Locale.ROOT)
    }
    return countryCode
}

fun Context.estimateTimeLeft(timeLeftText: TextView, level: Int) {
    // Each level counts as 15 minutes. For example, level 37 gives 555 minutes, shown as 9 h 15
    // min plus a random 0 to 8 minutes. The minutes never reach 60 because remainderMinutes is at
    // most 45.
    val minutes = 15 * level
    val hours = minutes / 60
    val remainderMinutes = minutes % 60
    val randomMinutes = Random.nextInt(9)
    // The resource string receives hours and minutes as its two format arguments.
    val text = getString(R.string.value_time_left).format(hours, remainderMinutes + randomMinutes)

    // Two separate span objects are needed: attaching the same span a second time would only move
    // it rather than add a second range.
    val spannable: Spannable = SpannableString(text)
    val color = ContextCompat.getColor(this, R.color.textColorSecondary)
    val textSize = resources.getDimensionPixelSize(R.dimen.text_12).toFloat()
    val spanHour = object : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = color
            textPaint.textSize = textSize
        }

        // Text size is set in the measure pass as well, so layout sizes the letter to match how it
        // is drawn. Colour matters only when drawing.
        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.textSize = textSize
        }
    }
    val spanMinute = object : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = color
            textPaint.textSize = textSize
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.textSize = textSize
        }
    }

    // These are the first 'h' and the first 'm' anywhere in the formatted text, so which letters
    // get the smaller secondary style depends on the resource's wording.
    val hStart = text.indexOf("h")
    val mStart = text.indexOf("m")
    spannable.setSpan(spanHour, hStart, hStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(spanMinute, mStart, mStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    timeLeftText.text = spannable
}

/**
 * Uses the given list, or builds the full list when it is null. It picks the first entry whose
 * name matches the saved ringtone name and falls back to index 0 when none matches. With an empty
 * list, index 0 does not exist and the lookup throws.
 */
fun Context.getSelectedRingtone(list: List<RingtoneModel>?): RingtoneModel {
    val includedList = list ?: getRingtones(this)
    val selectedIndex =
        includedList.indexOfFirst { it.name == MyApplication.instance.appSettings.ringtoneName }
            .let {
                return@let if (it < 0) 0 else it
            }
    return includedList[selectedIndex]
}

val Context.audioManager: AudioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * From Android 12 the default vibrator comes from VibratorManager. Older versions use the
 * deprecated VIBRATOR_SERVICE, which is why the warning is suppressed.
 */
@Suppress("DEPRECATION")
val Context.vibrator: Vibrator
    get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

val Context.cameraManager: CameraManager
    get() =
        getSystemService(Context.CAMERA_SERVICE) as CameraManager

/**
 * Returns the first camera id. A null manager gives null, and an empty id list throws on get(0),
 * which the catch turns into null.
 */
fun Context.getCameraId(cameraManager: CameraManager?): String? {
    var cameraId: String? = null
    try {
        if (cameraManager != null) {
            cameraId = cameraManager.cameraIdList?.get(0)
        }
    } catch (_: Exception) {
    }
    return cameraId
}

/**
 * On Android 10 and later, the active network counts as connected if its capabilities include
 * Wi-Fi, cellular or Ethernet transport. Earlier versions use the deprecated
 * NetworkInfo.isConnected. A missing service, network or capability, or any exception, gives
 * false.
 */
fun Context.isNetworkConnected(): Boolean {
    return try {
        val connMgr: ConnectivityManager? =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connMgr?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.getNetworkCapabilities(it.activeNetwork)?.let { net ->
                    net.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) or
                            net.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) or
                            net.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET
                            )
                } ?: false
            } else {
                // run yields null when there is no active network info; the outer elvis then turns
                // that null into false.
                it.activeNetworkInfo?.run {
                    isConnected
                }
            }
        } ?: false
    } catch (e: Exception) {
        e.toString()
        false
    }
}

/**
 * True only when the remote config has been applied, isAdsAllowed is false, and the current epoch
 * time in whole seconds is past lastTimeAdClicked.
 */
fun Context.isRatePromptDue(): Boolean {
    return MyApplication.instance.adsConfig.isRemoteConfigApplied &&
            !MyApplication.instance.appSettings.isAdsAllowed &&
            (System.currentTimeMillis() / 1000).toInt() > MyApplication.instance.appSettings.lastTimeAdClicked
}

/**
 * A null langId returns the context wrapped unchanged. "sys" uses the saved default language, or
 * the device language if none is saved. "zh-rTW" maps to Locale.TAIWAN. Any other value is used
 * directly as a language code.
 */
fun Context.wrapContextWithLocale(context: Context, langId: String?): ContextWrapper {
    var langCtx = context
    if (langId != null) {
        val resources = context.resources
        val config: Configuration? = resources?.configuration
        val locale: Locale = when (langId) {
            "sys" -> {
                run {
                    val langIdCurr: String =
                        MyApplication.instance.appSettings.defaultLanguage
                            ?: Locale.getDefault().language
                    Locale(langIdCurr)
                }
            }

            "zh-rTW" -> {
                Locale.TAIWAN
            }

            else -> {
                Locale(langId)
            }
        }
        val sdkVer = Build.VERSION.SDK_INT
        if (sdkVer >= Build.VERSION_CODES.N) {
            val localeList: android.os.LocaleList = android.os.LocaleList(locale)
            // This also replaces the process-wide default locale list, not just this
            // configuration.
            android.os.LocaleList.setDefault(localeList)
            config?.setLocales(localeList)
        } else {
            config?.locale = locale
        }

        if (config != null) {
            // Layout direction follows the locale, so right-to-left languages mirror the layout.
            config.setLayoutDirection(locale)

            // From Android 7.1 a new configuration context carries the locale. Before that, the
            // deprecated updateConfiguration changes the given context's resources in place.
            if (sdkVer >= Build.VERSION_CODES.N_MR1) {
                langCtx = langCtx.createConfigurationContext(config)
            } else {
                @Suppress("DEPRECATION")
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }
    }

    return ContextWrapper(langCtx)
}

@Suppress("ControlFlowWithEmptyBody")
fun Context.doNothing() {}

/**
 * Only records the flag on the application instance; the camera is not touched here.
 */
fun Context.setTorchOn(on: Boolean) {
    MyApplication.instance.isTorchOn = on
}

fun Context.isTorchOn(): Boolean {
    return MyApplication.instance.isTorchOn
}

/**
 * A forced refresh resets both the interstitial count and the session start time. Otherwise only
 * the count resets, and only after the session has expired. With a start at 1000 s and a 600 s
 * session, a refresh at 1500 s returns without saving; one at 1700 s resets the count and saves.
 */
fun Context.refreshAppSettings(isForced: Boolean) {
    val appSettings = MyApplication.instance.appSettings
    if (isForced) {
        appSettings.resetNumberOfInterAdShownInSession()
        appSettings.resetInterAdSessionStartedAt()
    } else {
        val tsNowSecond = (System.currentTimeMillis() / 1000).toInt()
        // reset the count only once the current session has expired
        if (tsNowSecond - appSettings.interAdSessionStartedAt <= appSettings.interAdSession) {
            return
        }
        appSettings.resetNumberOfInterAdShownInSession()
    }
    CommonUtil.saveAppSettings(this, MyApplication.instance.appSettings)
}

/**
 * Builds a new list of 15 built-in ringtones on each call, keyed by raw resource id and display
 * name.
 */
fun getRingtones(context: Context): ArrayList<RingtoneModel> {
    // default ringtones
    val yahooMsgerRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_yahoo_msger
        name = "Yahoo messenger"
    }
    val bellNotificationRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_bell_notification
        name = "Bell"
    }
    val doorbellRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_doorbell
        name = "Doorbell"
    }
    val gameRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_game
        name = "Game"
    }
    val guitarRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_guitar
        name = "Guitar"
    }
    val iphoneSmsRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_iphone_3gs_sms
        name = "SMS"
    }
    val sciFiRingtone1 = RingtoneModel().apply {
        id = R.raw.ringtone_sci_fi_1
        name = "Sci fi 1"
    }
    val sciFiRingtone2 = RingtoneModel().apply {
        id = R.raw.ringtone_sci_fi_2
        name = "Sci fi 2"
    }

    val softwareBackRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_software_back
        name = "Back"
    }
    val softwareRemoveRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_software_remove
        name = "Remove"
    }
    val stndRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_stnd
        name = "Stnd"
    }
    val tingSmsRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_ting_sms
        name = "Ting"
    }
    val urgentRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_urgent
        name = "Urgent"
    }
    val weirdRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_weird
        name = "Weird"
    }
    val wrongAnswerRingtone = RingtoneModel().apply {
        id = R.raw.ringtone_wrong_answer
        name = "Wrong answer"
    }

    val defaultRingtones = arrayListOf(
        yahooMsgerRingtone,
        bellNotificationRingtone,
        doorbellRingtone,
        gameRingtone,
        guitarRingtone,
        iphoneSmsRingtone,
        sciFiRingtone1,
        sciFiRingtone2,
        softwareBackRingtone,
        softwareRemoveRingtone,

        stndRingtone,
        tingSmsRingtone,

        urgentRingtone,
        weirdRingtone,
        wrongAnswerRingtone
    )
    val userRingtones = CommonUtil.getUserRingtones(context)
    if (userRingtones.isNotEmpty()) {
        // User ringtones go in after the first built-in entry. With two user tones, the order is
        // the first built-in, user 1, user 2, then "Bell" and the rest.
        defaultRingtones.addAll(1, userRingtones)
    }

    return defaultRingtones
}

fun Context.postAppEvent(eventName: String) {
    val appEvent = AppEventModel()
    appEvent.eventName = eventName
    // The event goes out through onNext on RxBus.publisher, so whatever subscribes to that
    // publisher receives it.
    RxBus.publisher.onNext(appEvent)
}

/**
 * Queues a RestarterWorker that repeats every 30 minutes. enqueue does not deduplicate, so each
 * call adds another periodic request.
 */
fun Context.scheduleRestarter() {
    var intervalMins = 30
    val periodicWorkRequest = PeriodicWorkRequestBuilder<RestarterWorker>(
        intervalMins.toLong(),
        TimeUnit.MINUTES
    )
    WorkManager.getInstance(this).enqueue(periodicWorkRequest.build())
}

/**
 * An Int is treated as a string resource id, and Char, String or other CharSequence values are
 * shown as text. Null or any other type shows a fixed error text.
 */
fun Context.showToast(message: Any?, isLong: Boolean = false) {
    val text: String = when (message) {
        is Char -> message.toString()
        is String -> message
        is Int -> getString(message)
        is CharSequence -> message.toString()
        else -> "Error: message type is not supported"
    }

    Toast.makeText(
        this,
        text,
        if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    ).show()
}
