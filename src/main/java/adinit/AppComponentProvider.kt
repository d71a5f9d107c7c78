/*
 * Builds one shared component per instance, chosen by mode, for use as a lazy initializer. Mode 1
 * restores settings from JSON stored in preferences and fills in missing languages. Mode 2 creates
 * the tracking singleton and its analytics handle on first use. Other modes create a new
 * AdsManager on each call.
 */
package adinit

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.se.apps.data.model.AppSettingsModel
import com.se.apps.util.AdsManager
import com.se.apps.util.EventTrackingManager
import com.se.apps.util.MyApplication
import java.util.Locale

/**
 * Lazy initializers for MyApplication's shared components.
 *
 * @param application The MyApplication instance
 * @param mode 0=sharedPreferences, 1=appSettingsModel, 2=eventTrackingManager, other=adsManager
 */
class AppComponentProvider(
    private val application: MyApplication,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> application.getSharedPreferences("com.battery.fullchargealarm", Context.MODE_PRIVATE)
            1 -> {
                val preferences = MyApplication.getInstance().preferences
                val json = preferences.getString("app_settings_model", null)
                // Missing JSON, or JSON that Gson parses to null, falls back to default settings.
                val settingsModel = (if (json != null) Gson().fromJson(json, AppSettingsModel::class.java) else null)
                    ?: AppSettingsModel()
                settingsModel.defaultLanguage = settingsModel.defaultLanguage ?: Locale.getDefault().language
                // appLanguage defaults to the defaultLanguage just filled in, e.g. a device locale
                // of fr gives fr for both when neither is stored.
                settingsModel.appLanguage = settingsModel.appLanguage ?: settingsModel.defaultLanguage
                settingsModel
            }
            2 -> {
                if (EventTrackingManager.instance == null) {
                    EventTrackingManager.instance = EventTrackingManager()
                }
                if (EventTrackingManager.firebaseAnalytics == null) {
                    EventTrackingManager.firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                }
                EventTrackingManager.instance ?: EventTrackingManager()
            }
            else -> AdsManager(application)
        }
    }
}
