/*
 * Gson maps interstitial ad JSON through the @SerializedName keys, so those strings, not the
 * property names, must match the JSON fields; absent keys keep 0 or null.
 */
package com.se.apps.data.response

import com.google.gson.annotations.SerializedName

class InterstitialAdResponse: BaseResponse() {
    @SerializedName("time_interval")            val timeInterval: Int       = 0
    @SerializedName("ads_per_session")          val session: String?        = null
    @SerializedName("app_open")                 val appOpen: String?        = null
    @SerializedName("splash")                   val splash: String?        = null
    @SerializedName("pre_showing_time")         val preShowingTime: Int     = 0
    @SerializedName("back_advance_settings")    val backAdvanceSettings: String? = null
}
