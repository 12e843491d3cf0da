/*
 * Runs the app once against ApiStandIn's loopback server and records the screen it lands on, as
 * text on standard output and as a PNG. The companion's launch and visibleText are also the
 * helpers AppRun uses.
 */
package com.galrania.amplatzer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.apiservice.standin.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start: the API stand-in on loopback, then the app from its manifest (AmplatzerApp,
 * MainActivity) in Robolectric. Prints the text of the screen it reaches and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        val server = ApiStandIn.start()
        try {
            val activity = launch()
            println("---- screen ----\n" + visibleText(activity.window.decorView).joinToString("\n") + "\n----------------")
            val root = activity.window.decorView
            // A window not laid out yet has width or height 0, which createBitmap rejects, so each
            // side is raised to at least 1; a 0 by 0 view gives a 1 by 1 picture.
            val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: " + File("target/screen.png").absolutePath)
        } finally {
            server.shutdown()
        }
    }

    companion object {
        /**
         * setup() takes the activity through create, start and resume to visible, then idling the
         * main looper runs tasks it posted; work left on other threads is not awaited here.
         */
        fun launch(intent: Intent? = null): MainActivity =
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

        /**
         * Walks depth first in child order, skips any view not shown (hidden itself or through an
         * ancestor) and drops blank texts, so a TextView holding only spaces adds nothing.
         */
        fun visibleText(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
