/*
 * Groups app-wide helpers. They hide the soft keyboard when non-text views are touched, open the
 * store page or a URL with a fallback when nothing can handle it, and store settings and a user
 * ringtone list as Gson JSON in MyApplication's preferences. The ringtone helpers work as a pair:
 * addUserRingtone reads the list through getUserRingtones, puts the new entry at the front and
 * writes the whole list back under the same key. The preference helpers do nothing when the
 * context passed in is null, yet they read and write through MyApplication rather than that
 * context.
 */
package com.se.apps.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.se.apps.data.model.AppSettingsModel
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.showToast

object CommonUtil {

    /**
     * Walks the view tree recursively. Every view that is not an EditText, including each
     * ViewGroup, gets a listener that hides the keyboard on touch. EditTexts are skipped so
     * tapping them can still bring the keyboard up.
     */
    fun setKeyboardHidingTouchListener(
        activity: AppCompatActivity,
        view: View?
    ) {
        if (view !is EditText && view != null) {
            view.setOnTouchListener { _, _ ->
                val inputManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                // Returning false leaves the touch unconsumed, so the view's own clicks and
                // scrolling still work.
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setKeyboardHidingTouchListener(activity, innerView)
            }
        }
    }






    fun findResolvableIntent(ctx: Context): Intent? {
        val intents: List<Intent> by lazy { listOf<Intent>() }
        return intents.find { intent->ctx.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty() }
    }


    fun getRateDialogCount(activity: BaseActivity<*, *, *>): Int
    {
        // Returns 0 when the counter has never been stored.
        return  MyApplication.getInstance().preferences.getInt("count_showing_rate_dialog",0);
    }


    fun openAppInStore(ctx: Context) {
        // The market scheme opens the store app. When no app resolves it, the https page is opened
        // through openUrl instead.
        val uri = "market://details?id=com.battery.fullchargealarm".toUri()
        val openStoreIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in its own task.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }

        if (openStoreIntent.resolveActivity(ctx.packageManager) != null) {
            ctx.startActivity(openStoreIntent)
        } else {
            openUrl(
                ctx,
                "https://play.google.com/store/apps/details?id=com.battery.fullchargealarm"
            )
        }
    }

    /**
     * Does nothing for a null context. Checking resolveActivity first shows a toast instead of
     * letting startActivity throw ActivityNotFoundException.
     */
    fun openUrl(context: Context?, url: String) {
        context?.let {
            val openUrlIntent = Intent(
                Intent.ACTION_VIEW,
                url.toUri()
            )
            if ( openUrlIntent.resolveActivity(it.packageManager)!=null) {
                it.startActivity(openUrlIntent)
            } else {
                it.showToast( "No browser found", false)
            }
        }
    }

    fun saveAppSettings(context: Context?, model: AppSettingsModel) {
        context?.let {
            // Overwrites the whole stored model with its JSON form.
            SharedPreferencesUtil.putValue(MyApplication.getInstance().preferences, "app_settings_model", Gson().toJson(model))
        }
    }

 
    /**
     * Builds a new list on each call. The list is empty when the context is null or the stored
     * JSON is missing or blank.
     */
    fun getUserRingtones(context: Context?): ArrayList<RingtoneModel> {
        val ringtones = ArrayList<RingtoneModel>()
        context?.let {
            MyApplication.getInstance().preferences.getString("added_ringtone_models", null)?.let { json->
                if(!json.isBlank()) {
                    val type = object : TypeToken<ArrayList<RingtoneModel>>() {}.type
                    ringtones.addAll(Gson().fromJson<ArrayList<RingtoneModel>>(json, type))
                }
            }
        }
        return ringtones
    }


    fun addUserRingtone(context: Context?, model: RingtoneModel) {
        context?.let {
            var ringtones = getUserRingtones(context)
            // Entries are matched by uri, so a re-added ringtone moves to the front instead of
            // appearing twice. For example, stored [A, B, C] plus B2, which has B's uri, gives
            // [B2, A, C].
            var index = ringtones.indexOfFirst { ringtone -> ringtone.uri == model.uri }
            // indexOfFirst gives -1 when there is no match, and then nothing is removed.
            if (index>=0 && (index<ringtones.size)) {
                ringtones.removeAt( index)
            }
            ringtones.add(0, model)
            SharedPreferencesUtil.putValue(MyApplication.getInstance().preferences, "added_ringtone_models", Gson().toJson(ringtones))
        }
    }


}
