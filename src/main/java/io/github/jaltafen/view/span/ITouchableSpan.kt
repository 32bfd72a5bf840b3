/*
 * Contract for spans that toggle a pressed look during a touch and then receive a click.
 */
package io.github.jaltafen.view.span

import android.view.View

/**
 * A span that shows a pressed state while touched and is clicked when the touch ends on it.
 */
interface ITouchableSpan {
    fun setPressed(pressed: Boolean)

    fun onClick(widget: View)
}
