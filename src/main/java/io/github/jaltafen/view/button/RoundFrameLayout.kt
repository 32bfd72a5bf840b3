/*
 * A FrameLayout that, during construction, installs a rounded, state-aware background built from
 * RoundButton attributes. If no radius attribute is set, its existing background is kept.
 */
package io.github.jaltafen.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.github.jaltafen.ext.bind

class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attributes, defaultStyle) {

    init {
        val drawable = LLGradientDrawable.fromAttribute(context, attributes, defaultStyle)
        drawable?.bind(this)
    }
}
