package com.se.apps.data.model

/**
 * One repeat option of the alarm; days holds its label.
 */
class AlarmRepeatModel {
    var intervalMillis: Long = 0L
    var days: String = ""
    var isEnabled: Boolean = false
}
