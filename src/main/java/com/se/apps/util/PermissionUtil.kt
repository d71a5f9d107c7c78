/*
 * Checks Android runtime permissions and, if any is missing, asks for them through an activity
 * result launcher; the launcher's callback receives the user's answer. It also reports whether the
 * device runs Android 8.0 (Oreo) or later.
 */
package com.se.apps.util

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.se.apps.ui.base.BaseActivity

object PermissionUtil {
    fun isOreoOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun checkOrRequestPermissions(
        activity: BaseActivity<*, *, *>,
        permissions: Array<String>,
        launcher: ActivityResultLauncher<Array<String>>?
    ): Boolean {
        // Starts as true, so an empty permissions array returns true and launches nothing. The
        // loop stops at the first permission that is not granted.
        var hasPermissions = true
        for (permission in permissions) {
            hasPermissions = when (activity) {
                is AppCompatActivity -> ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED

                else -> hasPermissions
            }
            if (!hasPermissions) break
        }

        // The whole array is requested again, including permissions already granted. The call
        // still returns false here, so callers must wait for the launcher's result.
        if (!hasPermissions && launcher != null && activity is AppCompatActivity) {
            launcher.launch(permissions)
        }

        return hasPermissions
    }
}
