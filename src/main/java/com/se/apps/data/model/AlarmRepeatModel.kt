/*
 * A plain holder of one repeat choice: its interval in milliseconds, its label and its enabled
 * flag.
 */
package com.se.apps.data.model

/**
 * One repeat option of the alarm and its label.
 */
class AlarmRepeatModel {
    var intervalMillis: Long = 0L
    var label: String = ""
    var isEnabled: Boolean = false
}
