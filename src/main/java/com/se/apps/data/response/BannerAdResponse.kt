/*
 * Gson maps banner ad JSON into one nullable string per screen key, and any key missing from the
 * JSON leaves its field null.
 */
package com.se.apps.data.response

import com.google.gson.annotations.SerializedName

class BannerAdResponse: BaseResponse() {
    @SerializedName("home")     val home: String?       = null
    @SerializedName("settings") val settings: String?   = null
    @SerializedName("device_info") val deviceInfo: String?   = null
    @SerializedName("battery_info") val batteryInfo: String?   = null
}
