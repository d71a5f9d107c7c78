/*
 * Receives activity results for MainActivity, with kind choosing how they are handled. Kind 0
 * expects a Map, enables the alert and opens SuccessActivity. Other kinds expect an ActivityResult
 * from the system ringtone picker. On RESULT_OK with a picked URI, the ringtone's title and URI
 * are stored as a user ringtone, and any open ringtone dialog is closed and cleared before
 * showRingtoneDialog(true) is called. Exceptions thrown while reading or storing the ringtone show
 * a toast and log an event instead of propagating.
 */
package com.se.apps.ui.main

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.se.apps.data.model.RingtoneModel
import com.se.apps.ui.success.SuccessActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.showToast

class MainResultCallback(val activity: MainActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when(kind) {
            0x0 -> {
                // The cast only checks the result's type; the map's entries are never read, so the
                // alert is enabled whatever they contain.
                result as Map<*, *>
                activity.enableAlert()
                val context = activity.activity
                context.startActivity(Intent(context, SuccessActivity::class.java))
            }
            else-> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val extras = activityResult.data?.extras
                    if (extras != null) {
                        if (extras.containsKey(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)) {
                            // API 33 adds the typed getParcelable; older versions fall back to the
                            // untyped overload.
                            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                extras.getParcelable(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                            else
                                extras.getParcelable<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

                            if (uri != null) {
                                try {
                                    val ringtone = RingtoneManager.getRingtone(activity, uri)
                                    val ringtoneName = ringtone.getTitle(activity)
                                    val ringtoneModel = RingtoneModel()
                                    ringtoneModel.uri = uri.toString()
                                    ringtoneModel.name = ringtoneName
                                    CommonUtil.addUserRingtone(activity, ringtoneModel)

                                    // This runs only if getRingtone, getTitle and addUserRingtone
                                    // above all returned without throwing, so the dialog is
                                    // replaced only after the ringtone was stored.
                                    if (activity.ringtoneDialog != null && activity.ringtoneDialog!!.isShowing) {
                                        activity.ringtoneDialog!!.dismiss()
                                    }
                                    activity.ringtoneDialog = null
                                    activity.showRingtoneDialog(true)
                                } catch (ex: Exception) {
                                    // The same toast and event are used for every exception caught
                                    // here, whatever its cause.
                                    activity.showToast("The app does not have permission to access the ringtone", false)
                                    MyApplication.getInstance().eventTracking.logEvent("err_permission_write_settings")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
