/*
 * Gson maps native ad JSON into four nullable strings whose property names differ from their JSON
 * keys; for example, home is read from home_vc16.
 */
package com.se.apps.data.response

import com.google.gson.annotations.SerializedName

class NativeAdResponse: BaseResponse() {
    @SerializedName("home_vc16")        val home: String?       = null
    @SerializedName("advance_settings") val advanceSettings: String?       = null
    @SerializedName("language")         val language: String?   = null
    @SerializedName("alarm_enabled")    val alarmEnabledSuccess: String?   = null
}
