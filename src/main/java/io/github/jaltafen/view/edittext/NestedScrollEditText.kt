/*
 * Keeps a scrolling parent from taking touches away from this edit text while a finger is down, so
 * the text scrolls inside the parent.
 */
package io.github.jaltafen.view.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 解决一般开发情况下都会碰到的外部滑动布局滑动时候与edittext内部滑动冲突的问题
 */
class NestedScrollEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            // Clearing the request on both up and cancel gives interception back to the parent
            // however the gesture ends.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }
}
