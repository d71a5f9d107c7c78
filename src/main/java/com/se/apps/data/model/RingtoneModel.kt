/*
 * Holds one ringtone choice with its name and its selection state.
 */
package com.se.apps.data.model

/**
 * A built-in ringtone has a raw resource id and no uri; one added from the system picker has a uri.
 */
class RingtoneModel {
    var id: Int = 0
    var name: String = ""
    var uri: String? = null
    var isSelected: Boolean = false
}
