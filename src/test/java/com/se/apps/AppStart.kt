/*
 * Follows the chain of started activities. Each pass builds the activity named by the last intent,
 * waits briefly, prints and pictures it, and acts on the language and main screens. It then lets
 * delayed work run and takes the next intent the application started. The loop ends when no
 * activity was started or after five screens. A sticky battery intent gives the screens a level to
 * show, 76 of 100.
 */
package com.se.apps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.battery.fullchargealarm.R
import com.se.apps.ui.language.LanguageActivity
import com.se.apps.ui.main.MainActivity
import com.se.apps.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.time.Duration

/**
 * The README's start command, no test: starts the app from the launcher intent under Robolectric
 * and follows each screen it opens, printing the screen's name and visible texts and writing a
 * picture of it to target/screens/. On the language screen of the first launch the language is
 * confirmed, as a user must, so that the app goes on to the main screen; there the alarm is turned
 * on, which opens the success screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The path is relative to the working directory; mkdirs leaves an existing folder as it
        // is.
        val dir = File("target/screens").apply { mkdirs() }
        // A device always holds a sticky battery broadcast; this one stands for the phone's battery.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        // Starts the way the launcher does: a MAIN/LAUNCHER intent aimed at the splash screen.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        var step = 1
        // Five passes at most, so a chain of screens that loops cannot run forever.
        while (intent != null && step <= 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // 300 ms of main-looper time lets posted layout and startup work run before the texts
            // and picture are taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            show(activity, File(dir, "%02d-%s.png".format(step, type.simpleName)))
            if (activity is LanguageActivity) {
                // The menu item is delivered straight to onOptionsItemSelected, as a tap on the
                // confirm action would deliver it.
                activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_change_language))
            }
            if (activity is MainActivity) {
                // The alarm is turned on, its notifications allowed, which opens the success screen.
                shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
                activity.binding.ltOff.performClick()
            }
            // Eight seconds of looper time lets a screen that opens the next one after a delay do
            // so before nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            // nextStartedActivity consumes the intent, and null ends the loop.
            intent = shadowOf(app).nextStartedActivity
            step++
        }
    }

    private fun show(activity: Activity, file: File) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // coerceAtLeast(1) is needed because createBitmap refuses a width or height of zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }

    /**
     * Walks depth first in child order. A hidden view hides its whole subtree, and blank texts are
     * dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // TextView is tested before ViewGroup, so a text view lists only its own text.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
