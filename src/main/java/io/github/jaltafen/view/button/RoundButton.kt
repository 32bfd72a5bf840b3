/*
 * A button that, during construction, installs a rounded, state-aware background built from its
 * RoundButton attributes. If no radius attribute is set, its default background is kept.
 */
package io.github.jaltafen.view.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.github.jaltafen.ext.bind

class RoundButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) :
    AppCompatButton(context, attributes, defaultStyle) {

    init {
        val drawable = LLGradientDrawable.fromAttribute(context, attributes, defaultStyle)
        drawable?.bind(this)
    }
}
