/*
 * Text view that stops touches on spanned text from also pressing, clicking or long clicking the
 * whole view while a LinkMovementMethod is set. isTouchSpanHit is raised before the base touch
 * handling runs. While it is set, setPressed only records the requested state, and it replays that
 * state when the flag changes. With isForceEventToParent on, the view is neither focusable nor
 * clickable. It then reports the event as consumed only if the flag is still true after the base
 * handling.
 */
package io.github.jaltafen.view.textview

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import io.github.jaltafen.view.span.LinkTouchMovementMethod

open class SpanTouchTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), ISpanTouch {
    private var pressed = false

    override var isTouchSpanHit = false
        set(touchSpanHit) {
            if (touchSpanHit != field) {
                field = touchSpanHit
                // Replays the last requested state. Clearing the flag lets a press recorded during
                // a span touch show. Setting it leaves the current state, because setPressed then
                // skips the base call.
                setPressed(pressed)
            }
        }

    override fun setPressed(isPressed: Boolean) {
        pressed = isPressed
        if (!isTouchSpanHit) {
            super.setPressed(isPressed)
        }
    }

    var isForceEventToParent = false
        set(forceEventToParent) {
            field = forceEventToParent
            isFocusable = !forceEventToParent
            isClickable = !forceEventToParent
            isLongClickable = !forceEventToParent
        }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (text is Spannable && movementMethod is LinkMovementMethod) {
            // Raised before super runs, so setPressed calls made while this event is handled leave
            // the view's own pressed state alone.
            isTouchSpanHit = true
            var consumed = super.onTouchEvent(event)
            if (isForceEventToParent) {
                consumed = isTouchSpanHit
            }
            consumed
        } else {
            isTouchSpanHit = false
            super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean {
        return if (!isTouchSpanHit && !isForceEventToParent) {
            super.performClick()
        } else false
    }

    override fun performLongClick(): Boolean {
        return if (!isTouchSpanHit && !isForceEventToParent) {
            super.performLongClick()
        } else false
    }

    fun setMovementMethodDefault() {
        movementMethod = LinkTouchMovementMethod.instance
    }

    init {
        highlightColor = Color.TRANSPARENT
    }
}
