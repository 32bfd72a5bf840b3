/*
 * Sends touches on spanned text first to a shared LinkTouchDecorHelper, and only when it returns
 * false to the platform's default touch scrolling in Touch. One lazily created instance is handed
 * out through the companion.
 */
package io.github.jaltafen.view.span

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return sHelper.onTouchEvent(widget, buffer, event) || Touch.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * The helper sits in the companion, so every instance shares it and any state it keeps.
         */
        private val sHelper = LinkTouchDecorHelper()
        private var sInstance: LinkTouchMovementMethod? = null
        val instance: MovementMethod?
            get() {
                if (sInstance == null) {
                    sInstance = LinkTouchMovementMethod()
                }
                return sInstance
            }
    }
}
