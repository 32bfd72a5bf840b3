/*
 * Clickable span drawn with one of two text and background colour pairs, chosen by the pressed
 * flag, with an optional underline. Clicks reach onSpanClick only while the widget is attached to
 * a window.
 */
package io.github.jaltafen.view.textview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import io.github.jaltafen.view.span.ITouchableSpan

abstract class TouchClickSpan(
    @ColorInt var normalTextColor: Int = Color.BLUE,
    @ColorInt
    var pressedTextColor: Int = Color.YELLOW,
    @ColorInt var normalBackgroundColor: Int = Color.WHITE,
    @ColorInt
    var pressedBackgroundColor: Int = Color.BLUE,
) : ClickableSpan(),
    ITouchableSpan {
    var hasUnderline = false
    var hasPressed = false

    override fun onClick(widget: View) {
        if (ViewCompat.isAttachedToWindow(widget)) {
            onSpanClick(widget)
        }
    }

    /**
     * Performs the click action associated with this span.
     *
     * @param widget the view that was clicked
     */
    abstract fun onSpanClick(widget: View?)

    override fun updateDrawState(ds: TextPaint) {
        // The base call sets link colour and underline first. The lines below replace both and
        // also set the background.
        super.updateDrawState(ds)
        ds.isUnderlineText = hasUnderline
        ds.color = if (hasPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (hasPressed) pressedBackgroundColor else normalBackgroundColor
    }

    override fun setPressed(pressed: Boolean) {
        // Only stores the flag, so the new colours appear at the next redraw.
        hasPressed = pressed
    }
}
