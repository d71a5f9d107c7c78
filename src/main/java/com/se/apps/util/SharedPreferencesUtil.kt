/*
 * Writes one value into SharedPreferences, choosing the typed put call from the value's runtime
 * type.
 */
package com.se.apps.util

import android.content.SharedPreferences

object SharedPreferencesUtil {
    fun putValue(sharedPreferences: SharedPreferences, name: String, value: Any?) {
        when (value) {
            // A null value is stored through putString. Each branch opens its own editor and
            // commits it with apply(), which writes asynchronously. Types not listed, such as
            // Double, throw.
            null, is String -> sharedPreferences.edit().putString(name, value).apply()
            is Int -> sharedPreferences.edit().putInt(name, value).apply()
            is Boolean -> sharedPreferences.edit().putBoolean(name, value).apply()
            is Float -> sharedPreferences.edit().putFloat(name, value).apply()
            is Long -> sharedPreferences.edit().putLong(name, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
