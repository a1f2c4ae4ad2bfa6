package com.m360.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's launcher (scripts/start): opens the screen named by -Dscreen with the
 * -Dextras key=value pairs, prints the texts it shows and saves a PNG of it. Left out of the test
 * run; -Dtest=StartScreen runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen : AppTest() {

    @Test
    fun start() {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(System.getProperty("screen")) as Class<out Activity>
        val intent = Intent(app, screen)
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value)
        }
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        idleUntil(timeoutMillis = java.lang.Long.getLong("wait", 3_000L)) { false }
        activity.screenTexts().filter { it.isNotBlank() }.forEach { println(it) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${screen.simpleName}.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
