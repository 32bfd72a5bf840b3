/*
 * Sends real touch events to the SpanTouchTextView from the example layout, after replacing its
 * text with one TouchClickSpan over the word link. A touch on the span must click the span, and a
 * touch elsewhere must click the view. Native graphics mode gives the text real glyph widths, so
 * each character offset maps to its own x position.
 */
package io.github.jaltafen

import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import io.github.jaltafen.example.ExampleActivity
import io.github.jaltafen.view.textview.SpanTouchTextView
import io.github.jaltafen.view.textview.TouchClickSpan
import me.leon.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J4: a touchable span in a SpanTouchTextView. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpanTouchTest {
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val view = activity.requireViewById<SpanTouchTextView>(R.id.spanText)
    private var spanClicks = 0
    private var viewClicks = 0
    private val span = object : TouchClickSpan() {
        override fun onSpanClick(widget: View?) {
            spanClicks++
        }
    }

    init {
        // Offsets 16 to 20 cover the word link, so offset 17 falls inside the span and offset 2
        // falls in the plain text.
        view.text = SpannableString("plain text then link").apply { setSpan(span, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        view.setMovementMethodDefault()
        view.setOnClickListener { viewClicks++ }
        // Runs the pending layout pass so that view.layout exists before touch reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(action: Int, offset: Int) {
        // The point is one pixel right of the character's left edge and two pixels above the first
        // baseline, so it lies inside that character.
        val x = view.totalPaddingLeft + view.layout.getPrimaryHorizontal(offset) + 1
        val y = view.totalPaddingTop + view.layout.getLineBaseline(0) - 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun touchOnTheSpanClicksItAndNotTheView() {
        touch(MotionEvent.ACTION_DOWN, 17)
        val paint = TextPaint()
        span.updateDrawState(paint)
        // While the finger is down, the span draws with its pressed colours.
        assertEquals(span.pressedTextColor, paint.color)
        assertEquals(span.pressedBackgroundColor, paint.bgColor)
        touch(MotionEvent.ACTION_UP, 17)
        assertEquals(1 to 0, spanClicks to viewClicks)
        span.updateDrawState(paint)
        assertEquals(span.normalTextColor, paint.color)
    }

    @Test
    fun touchOnPlainTextClicksTheView() {
        touch(MotionEvent.ACTION_DOWN, 2)
        touch(MotionEvent.ACTION_UP, 2)
        assertEquals(0 to 1, spanClicks to viewClicks)
    }
}
