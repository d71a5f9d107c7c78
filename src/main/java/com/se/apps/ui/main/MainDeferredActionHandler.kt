/*
 * Bundles the main screen's deferred actions into one invokable object that picks its action by
 * caseId each time it is invoked. Most cases act on the activity, its presenter or the shared
 * application ads manager and return Unit. Cases 3, 11 and 14 instead return a value: an audio
 * service, the music stream's maximum volume, or a vibrator. Several cases build further handlers
 * of this class with other ids, so the ad and dialog flows chain through it: 7 schedules 10 and
 * hands 12 to the interstitial, 8 hands over 13, and the exit dialog runs 4.
 */
package com.se.apps.ui.main

import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import com.battery.fullchargealarm.R
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.audioManager
import com.se.apps.util.extension.vibrator

class MainDeferredActionHandler(
    val activity: MainActivity,
    val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                // Interstitial and native ads are set up from the shared config before the
                // activity loads its native, battery and banner ads.
                val adsManager = MyApplication.instance.adsManager
                adsManager.initInterstitialAds(MyApplication.instance.adsConfig)
                adsManager.initNativeAds(MyApplication.instance.adsConfig)
                activity.loadNativeAd()
                activity.loadBatteryAds()
                activity.loadBannerAd()
                return Unit
            }

            1 -> {
                val presenter = activity.presenter
                val currentActivity = activity.activity
                val view = presenter.view
                // The billing connection starts only while the presenter still has a view; the
                // listener gets the current activity, the interactor and false.
                if (view != null) {
                    val interactor = presenter.iapInteractor
                    interactor.billingClient.startConnection(
                        com.se.apps.data.interactor.RemoveAdsAction(
                            currentActivity,
                            interactor,
                            false
                        )
                    )
                }
                return Unit
            }

            2 -> {
                val intent = CommonUtil.findResolvableIntent(activity)
                if (intent != null) {
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // resumeRequested is set whether or not an intent was found or started; a failed
                // start is only printed.
                activity.resumeRequested = true
                return Unit
            }

            // Hands back the AudioManager from the application context rather than Unit.
            3 -> return activity.applicationContext.audioManager
            4 -> {
                MyApplication.instance.adsManager.clearAds()
                activity.finish()
                return Unit
            }

            5 -> {
                activity.stopRingtone()
                activity.showAdThenProceed()
                return Unit
            }

            6 -> {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                    putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, activity.getString(R.string.ringtone))
                    putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                }
                // The chosen ringtone comes back through ringtonePickerLauncher.
                activity.ringtonePickerLauncher.launch(intent)
                return Unit
            }

            7 -> {
                // Dismissing the dialog is scheduled after 500 ms through case 10, while the
                // interstitial is given case 12, which dismisses it as well.
                activity.presenter
                    .runDelayed(500L, MainDeferredActionHandler(activity, 10))
                MyApplication.instance.adsManager.showInterstitialAd(
                    activity.activity,
                    MainDeferredActionHandler(activity, 12)
                )
                return Unit
            }

            8 -> {
                // Unlike case 7, the dialog is dismissed at once, and case 13 shows the back ad
                // once the interstitial is done with it.
                activity.presenter.dismissDialog()
                MyApplication.instance.adsManager.showInterstitialAd(
                    activity.activity,
                    MainDeferredActionHandler(activity, 13)
                )
                return Unit
            }

            9 -> {
                MyApplication.instance.adsManager.showBackAd(activity.activity)
                return Unit
            }

            10 -> {
                activity.presenter.dismissDialog()
                return Unit
            }

            11 -> {
                // Returns the music stream maximum as an Int.
                return activity.audioManager.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }

            12 -> {
                activity.presenter.dismissDialog()
                return Unit
            }

            13 -> {
                MyApplication.instance.adsManager.showBackAd(activity.activity)
                return Unit
            }

            // Hands back the vibrator from the application context rather than Unit.
            14 -> return activity.applicationContext.vibrator
            else -> return DialogExitApp(
                activity.activity
            ) { MainDeferredActionHandler(activity, 4)() }
        }
    }
}
