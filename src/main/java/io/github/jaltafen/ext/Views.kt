package io.github.jaltafen.ext

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import me.leon.ui.R

/**
 * Strings must be accepted by Color.parseColor or it throws; any type other than String or Int
 * falls back to white.
 */
fun Any.toColor(): Int {
    return when (this) {
        is String -> Color.parseColor(this)
        is Int -> this
        else -> Color.WHITE
    }
}
/**
 * 防抖
 * @param wait Long
 * @param block Function1<View, Unit>
 * @return OnClickListener
 */
fun throttleClick(wait: Long = 200, block: (View) -> Unit) = OnClickListener {
    val currentTimestamp = SystemClock.uptimeMillis()
    val lastClickTimestamp = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L
    // Clicks inside the window are dropped, not delayed; e.g. wait 200, last run at 1000: a click
    // at 1150 is ignored, one at 1201 runs.
    if (currentTimestamp - lastClickTimestamp > wait) {
        it.setTag(R.id.view_click_timestamp, currentTimestamp)
        block(it)
    }
}

/**
 * 防抖
 * @param wait Long
 * @param block Function1<View, Unit>
 * @return OnClickListener
 */
fun debounceClick(wait: Long = 200, block: (View) -> Unit) = OnClickListener {
    ((it.getTag(R.id.view_click_debounce_action) as? DebounceAction)?.apply {
        this.block = block
    }
        ?: DebounceAction(it, block)).apply {
            // Cancels the pending run so only the last click of a burst fires, wait ms after it.
            it.removeCallbacks(this)
            it.postDelayed(this, wait)
        }
}

/**
 * 防抖点击事件
 * @receiver View
 * @param wait Long
 * @param block Function1<View, Unit>
 */
fun View.onClick(
    wait: Long = 200,
    block: (View) -> Unit
) {
    setOnClickListener(throttleClick(wait, block))
}

/**
 * 防弹跳点击事件
 * @receiver View
 * @param wait Long
 * @param block Function1<View, Unit>
 */
fun View.onDebounceClick(
    wait: Long = 200,
    block: (View) -> Unit
) {
    setOnClickListener(debounceClick(wait, block))
}

/**
 * 设置 View 是否可见
 * @receiver View
 * @param isVisible Boolean
 */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * 设置 View 是否可见
 * @receiver View
 * @param isVisible Boolean
 */
fun View.visibleGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
