/*
 * Handles activity results for the advanced settings screen, and the type given at construction
 * decides how each result is read. Type 0 treats the result as an ActivityResult from the system
 * ringtone picker. On success it reads the picked URI, saves it as a user ringtone and inserts it
 * into the activity's ringtones list and ringtoneAdapter. Any other type treats the result as a
 * permission map and checks the audio-read permission again, then opens the ringtone picker or
 * shows a toast. The ringtones and ringtoneAdapter values of the activity must be usable before a
 * type-0 result arrives.
 */
package com.se.apps.ui.advancesettings

import android.Manifest
import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.battery.fullchargealarm.R
import com.se.apps.data.model.RingtoneModel
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.PermissionUtil
import com.se.apps.util.extension.showToast

class AdvanceResultCallback(
    val activity: AdvanceActivity,
    val type: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if a type-0 callback is registered with a
                // contract whose result is not an ActivityResult.
                result as ActivityResult

                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val extras = data.extras
                        // Results that lack the picked-URI extra are ignored without any message.
                        if (extras != null && extras.containsKey(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)) {
                            // API 33 and above use the typed getParcelable overload, and older
                            // versions need the deprecated untyped form.
                            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                extras.getParcelable(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                extras.getParcelable<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                            }
                            // A null URI skips the rest, so nothing is saved or inserted.
                            uri?.let {
                                try {
                                    // Reading the title can throw. The catch below turns any
                                    // exception in this block, including ones from addUserRingtone
                                    // or the list insert, into the same toast and analytics event.
                                    val title = RingtoneManager.getRingtone(activity, it).getTitle(activity)

                                    // The model stores the URI as a string together with the title
                                    // shown for it.
                                    RingtoneModel().apply {
                                        this.uri = it.toString()
                                        this.name = title
                                    }.also { ringtone ->
                                        CommonUtil.addUserRingtone(activity, ringtone)
                                        // The new ringtone goes in at index 1, so the entry at
                                        // index 0 stays first. This needs at least one entry
                                        // already in the list; the adapter is told of the insert,
                                        // then selects the new item.
                                        activity.ringtones.value.add(1, ringtone)
                                        activity.ringtoneAdapter.value.notifyItemInserted(1)
                                        activity.ringtoneAdapter.value.selectItem(1)
                                    }
                                } catch (e: Exception) {
                                    activity.showToast("The app does not have permission to access the ringtone", false)
                                    MyApplication.getInstance().eventTracking.logEvent(
                                        "err_permission_write_settings"
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // The map's contents are not inspected; the permission check below makes the
                // decision.
                result as Map<String, Boolean>
                // The picker opens only when checkOrRequestPermissions returns true, and otherwise
                // a toast asks the user to grant permission.
                if (
                    PermissionUtil.checkOrRequestPermissions(
                        activity.activity,
                        arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                        null
                    )
                ) {
                    activity.openRingtonePicker()
                } else {
                    activity.showToast(R.string.title_grant_permission, false)
                }
            }
        }
    }
}
