/*
 * Registers itself as the view's debounce tag so later clicks can reuse it, and runs the block
 * only while the view is attached.
 */
package io.github.jaltafen.ext

import android.view.View
import me.leon.ui.R

internal class DebounceAction(
  val view: View,
  var block:  (View) -> Unit
) : Runnable {

  init {
    view.setTag(R.id.view_click_debounce_action, this)
  }

  override fun run() {
    if (view.isAttachedToWindow) {
      block(view)
    }
  }
}
