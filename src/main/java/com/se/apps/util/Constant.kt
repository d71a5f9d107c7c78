/*
 * Holds two vibration timing arrays and several empty nested objects. The long pattern is ten 500
 * values followed by a 0. The short pattern is five 120 values followed by 1000.
 */
package com.se.apps.util

object Constant {

    val longVibrationPattern =
        longArrayOf(
            500,
            500,
            500,
            500,
            500,
            500,
            500,
            500,
            500,
            500,
            0
        )
    val shortVibrationPattern = longArrayOf(
        120,
        120,
        120,
        120,
        120,
        1000
    )


    object VibrationType {

    }

    object AlarmRepeat {

    }

    object Key {

    }

    object Event {


    }

    object FlashType {


    }
}
