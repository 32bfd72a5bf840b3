/*
 * A RelativeLayout that, when constructed, builds a drawable from its XML attributes and style and
 * binds it to itself when one is produced.
 */
package io.github.jaltafen.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import io.github.jaltafen.ext.bind

class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : RelativeLayout(context, attributes, defaultStyle) {
    init {
        // A null result from fromAttribute skips the bind, leaving the layout as a plain
        // RelativeLayout.
        LLGradientDrawable.fromAttribute(context, attributes, defaultStyle)
            ?.run { bind(this@RoundRelativeLayout) }
    }
}
