/*
 * Callback given the text of a clicked link, which may be null, returning nothing.
 */
package io.github.jaltafen.view.textview

interface LinkSpanClickListener {
    fun onLinkClick(text: String?)
}
