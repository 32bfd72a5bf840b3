/*
 * Renders the example screen to PNG files, first alone and then with its dialog, in native
 * graphics mode so the pictures hold real text. The dialog sits in its own window, so save draws
 * the activity's decor view into a bitmap, dims it, and then draws the dialog's decor view centred
 * on top.
 */
package io.github.jaltafen.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import me.leon.ui.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/** Starts the example and writes pictures of its screen to target/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleScreenTest {
    @Test
    fun drawsTheExampleAndItsDialog() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val screen = activity.window.decorView
        save(screen, "example.png")
        // Lets a second pass on the clock before clicking, as ExtTest does before the click
        // helper's first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.showDialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirm") as DialogFragment
        save(screen, "example-dialog.png", dialog.requireDialog().window!!.decorView)
    }

    private fun save(screen: View, name: String, over: View? = null) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        over?.let {
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        FileOutputStream("target/$name").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
