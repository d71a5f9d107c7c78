/*
 * Application subclass that works as a process-wide service locator. onCreate stores the instance
 * in the companion so getInstance works from anywhere. Lazy properties build preferences,
 * settings, analytics and ads objects on first access, most of them through AppComponentProvider.
 * The class also observes the whole process lifecycle through ProcessLifecycleOwner and refreshes
 * app settings each time the app comes to the foreground. Because instance is lateinit, any
 * getInstance call before onCreate throws UninitializedPropertyAccessException.
 */
package com.se.apps.util

import adinit.AppComponentProvider
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.se.apps.data.model.AdsConfigModel
import com.se.apps.data.model.AppSettingsModel
import com.se.apps.util.extension.refreshAppSettings

class MyApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {


    companion object{
        /**
         * The private setter means only this class can assign it.
         */
        lateinit var instance: MyApplication
            private set
        /**
         * A lateinit instance property already generates a JVM getter named getInstance. The
         * rename avoids a signature clash with this function.
         */
        @JvmName("requireInstance")
        fun getInstance() :MyApplication {
            return instance;
        }
    }


    /**
     * Each provider result is cast, so a value of the wrong type throws ClassCastException on
     * first access. The lazy delegate is synchronized by default, so each value is built once.
     */
    val preferences: SharedPreferences by lazy { AppComponentProvider(this, 0)() as SharedPreferences }

    val appSettings: AppSettingsModel by lazy { AppComponentProvider(this, 1)() as AppSettingsModel }

    /**
     * Created directly with its default constructor, not through the provider.
     */
    val adsConfig: AdsConfigModel by lazy { AdsConfigModel() }



    val eventTracking:EventTrackingManager by lazy { AppComponentProvider(this, 2)() as EventTrackingManager }
    val adsManager:AdsManager by lazy { AppComponentProvider(this, 3)() as AdsManager }
    /**
     * Held only in memory, so it is false again after the process restarts.
     */
    var isTorchOn = false;
    override fun onCreate() {
        super<Application>.onCreate()
        // Set right after super.onCreate so that the callbacks registered next, and any lazy
        // property, can reach the instance.
        instance=this;
        registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner reports onStart when the first activity starts and onStop some
        // time after the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Both calls fail fast if the application instance is not set yet
        getInstance()
        getInstance()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every move of the app into the foreground, not only at launch.
        this.refreshAppSettings( false);
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
