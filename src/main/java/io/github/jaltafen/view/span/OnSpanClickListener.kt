/*
 * Callback given a clicked span's text, which may be null, returning a Boolean.
 */
package io.github.jaltafen.view.span

interface OnSpanClickListener {
    fun onSpanClick(text: String?): Boolean
}
