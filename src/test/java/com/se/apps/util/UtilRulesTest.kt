/*
 * Robolectric tests of small utilities: the ringtone list that merges user ringtones into the
 * built-in ones, NumberUtil's formatting by argument type, the colour of TipsClickableSpan and
 * DateTimeUtil's date-time format. TestSupport.reset runs before each test, so user ringtones
 * added by an earlier test are gone.
 */
package com.se.apps.util

import android.text.TextPaint
import com.battery.fullchargealarm.R
import com.se.apps.TestSupport
import com.se.apps.data.model.RingtoneModel
import com.se.apps.util.extension.getRingtones
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset()

    private fun tone(name: String, uri: String) = RingtoneModel().also { it.name = name; it.uri = uri }

    @Test
    fun userRingtonesNewestFirstOnePerUriAndListedAfterTheFirstBuiltIn() {
        val builtIn = getRingtones(app).map { it.name }
        assertEquals(15, builtIn.size)
        assertEquals(listOf("Yahoo messenger", "Bell"), builtIn.take(2))

        CommonUtil.addUserRingtone(app, tone("One", "file:///a.mp3"))
        CommonUtil.addUserRingtone(app, tone("Two", "file:///b.mp3"))
        // Re-adding a uri moves it to the front under its new name and drops the old entry, so
        // four adds leave three.
        CommonUtil.addUserRingtone(app, tone("One again", "file:///a.mp3"))
        CommonUtil.addUserRingtone(app, tone("Three", "file:///c.mp3"))
        assertEquals(listOf("Three", "One again", "Two"), CommonUtil.getUserRingtones(app).map { it.name })

        val all = getRingtones(app).map { it.name }
        // User ringtones go after the first built-in one, newest first, ahead of the second.
        assertEquals(listOf("Yahoo messenger", "Three", "One again", "Two", "Bell"), all.take(5))
        // Taking out the three user entries gives back the built-in list in its original order.
        assertEquals(builtIn, all.take(1) + all.drop(4))
    }

    @Test
    fun formatNumberByType() {
        // An Int gets grouping separators and no decimals.
        assertEquals("4,123", NumberUtil.formatNumber(4123))
        // A Float is first rounded to hundredths: 0.495f becomes 0.5.
        assertEquals("0.50", NumberUtil.formatNumber(0.495f))
        // A Double keeps two decimals.
        assertEquals("1,234.50", NumberUtil.formatNumber(1234.5))
        // A Long beyond the Int range is still grouped.
        assertEquals("5,000,000,000", NumberUtil.formatNumber(5_000_000_000L))
    }

    @Test
    fun tipsSpanDrawsInBlue() {
        val paint = TextPaint()
        TipsClickableSpan().updateDrawState(paint)
        assertEquals(app.getColor(R.color.blue), paint.color)
    }

    @Test
    fun dateTimeFormats() {
        // Month/day/year with a 12-hour clock: 00:07 becomes 12:07 AM.
        assertEquals("12/25/2023 12:07 AM", DateTimeUtil.DATE_TIME_FORMAT.format(LocalDateTime.of(2023, 12, 25, 0, 7)))
    }
}
