/*
 * Declares one read-write Boolean flag, isTouchSpanHit, for implementers to keep.
 */
package io.github.jaltafen.view.textview

interface ISpanTouch {
    var isTouchSpanHit: Boolean
}
