/*
 * Builds the screen the other tests drive: a SpanTouchTextView whose text carries one touchable
 * span, and a button that opens an IosStyleDialog. Both actions only show toasts.
 * ExampleScreenTest looks the dialog up by its fragment tag, confirm.
 */
package io.github.jaltafen.example

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.github.jaltafen.ext.onClick
import io.github.jaltafen.view.dialog.IosStyleDialog
import io.github.jaltafen.view.dialog.addDialogCallback
import io.github.jaltafen.view.textview.SpanTouchTextView
import io.github.jaltafen.view.textview.TouchClickSpan
import me.leon.ui.R

/** The library in use, as an app's screen would use it. */
class ExampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate because AppCompat views need an AppCompat theme
        // when they are inflated.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_example)
        requireViewById<SpanTouchTextView>(R.id.spanText).apply {
            text = SpannableString("Read the terms before you go on.").apply {
                // Offsets 9 to 14 cover the word terms.
                setSpan(object : TouchClickSpan() {
                    override fun onSpanClick(widget: View?) = toast("Terms tapped")
                }, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setMovementMethodDefault()
        }
        requireViewById<View>(R.id.showDialog).onClick {
            IosStyleDialog.newInstance("Delete file?", "The file is removed for good.")
                .apply { addDialogCallback { toast("Deleted") } }
                .show(supportFragmentManager, "confirm")
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
