package com.se.apps.util

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToLong

object NumberUtil{


    val locale=Locale.ENGLISH

    /**
     * Only Float and Double can report true, and the result is true for negatives too: ceil(-1.5)
     * is -1, which is greater. NaN and infinities return false.
     */
    fun hasFractionalPart(number: Number): Boolean {
        return when (number) {
            is Float -> {
                ceil(number) > number
            }
            is Double -> {
                ceil(number) > number
            }
            else -> {
                false
            }
        }
    }

    /**
     * Uses a fixed English locale, so grouping commas do not change with the device locale. A value
     * with a fractional part shows two decimals, a whole one none. Short, Byte and other Number
     * types fall through to "NaN".
     */
    fun formatNumber(number: Number): String {
        return when (number) {
            is Int -> {
                String.format(locale,"%,.00f",(( number * 100.0).roundToLong()) / 100.0 );
            }
            is BigInteger -> {
                String.format(locale,"%,.00f", BigDecimal(number) );
            }
            is Float -> {
                val fractional = hasFractionalPart(number)
                // Rounds to hundredths first: 2.345f becomes 234.5, which rounds to 235 and then
                // divides back to 2.35.
                var result = (( number * 100.0f).roundToLong()) / 100.0f;
                String.format(locale,if (fractional) "%,.2f" else "%,.00f",  result);
            }
            is Double -> {
                val fractional = hasFractionalPart(number)
                String.format(locale,if (fractional) "%,.2f" else "%,.00f",  BigDecimal.valueOf(number));
            }
            is Long -> {
                String.format(locale,"%,.00f",  BigDecimal.valueOf(number));
            }
            is BigDecimal -> {
                String.format(locale,if (number.stripTrailingZeros().scale() > 0) "%,.2f" else "%,.00f",  number);
            }
            else -> {
                "NaN"
            }

        }
    }
}
