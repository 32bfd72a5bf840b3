/*
 * Turns a text view's touch events into pressed and clicked states on spans. Each event first
 * finds the span under the finger. Down presses that span, and it stays pressed only while later
 * events stay on it. Up clicks it only when the finger lifts on that same span. The return value
 * tells whether a span took the touch, and when none did, an ISpanTouch widget has isTouchSpanHit
 * cleared.
 */
package io.github.jaltafen.view.span

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView
import io.github.jaltafen.view.textview.ISpanTouch

/**
 * Presses the [ITouchableSpan] under a touch, and clicks it when the touch ends on it.
 */
class LinkTouchDecorHelper {
    private var pressedSpan: ITouchableSpan? = null

    fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val span = getTouchedSpan(widget, buffer, event)
        var hit = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = span
                span?.setPressed(true)
            }
            // Once released, moving back onto the span does not press it again, because only down
            // sets pressedSpan.
            MotionEvent.ACTION_MOVE -> if (span != pressedSpan) release()
            MotionEvent.ACTION_UP -> pressedSpan?.let {
                release()
                if (it == span) {
                    it.onClick(widget)
                    hit = true
                }
            }
            MotionEvent.ACTION_CANCEL -> release()
        }
        // After up or cancel pressedSpan is null, so only a click keeps hit true; after down or
        // move a still-pressed span does.
        hit = hit || pressedSpan != null
        widget.invalidate()
        if (!hit) (widget as? ISpanTouch)?.isTouchSpanHit = false
        return hit
    }

    private fun release() {
        pressedSpan?.setPressed(false)
        pressedSpan = null
    }

    private fun getTouchedSpan(widget: TextView, buffer: Spannable, event: MotionEvent): ITouchableSpan? {
        val layout = widget.layout ?: return null
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // Touches left or right of the line's text give no span, rather than the nearest
        // character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x)
        return buffer.getSpans(offset, offset, ITouchableSpan::class.java).firstOrNull()
    }
}
