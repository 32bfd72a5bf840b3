/*
 * Shows a confirm dialog with an optional cancel button, set up through newInstance. That factory
 * puts the title, content, button labels and two flags into the fragment's arguments. Once the
 * view is inflated, initDialog fills it from the delegated properties and wires the clicks to the
 * registered callback. The showCancel flag controls both whether the cancel button and its divider
 * are shown and whether the dialog is cancelable.
 */
package io.github.jaltafen.view.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import io.github.jaltafen.ext.onClick
import io.github.jaltafen.ext.visibleGone
import me.leon.ext.android.ExtraFragmentData
import me.leon.ui.R

open class IosStyleDialog : AbsDialog() {
    private val title: String by ExtraFragmentData(this, "", "")
    private val content: String by ExtraFragmentData(this, "", "")
    private val showCancel: Boolean by ExtraFragmentData(this, "", true)
    private val autoDismiss: Boolean by ExtraFragmentData(this, "", true)
    private val cancelStr: String by ExtraFragmentData(this, "", "")
    private val confirmStr: String by ExtraFragmentData(this, "", "")

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val SHOW_CANCEL = "showCancel"
        private const val AUTO_DISMISS = "autoDismiss"
        private const val CONFIRM_STRING = "confirmStr"
        private const val CANCEL_STRING = "cancelStr"
        fun newInstance(
            title: String,
            content: String,
            showCancel: Boolean = true,
            autoDismiss: Boolean = true,
            cancelStr: String = "",
            confirmStr: String = "",
        ): IosStyleDialog {
            return IosStyleDialog().apply {
                arguments = Bundle().also {
                    it.putString(TITLE, title)
                    it.putString(CONTENT, content)
                    it.putString(CANCEL_STRING, cancelStr)
                    it.putString(CONFIRM_STRING, confirmStr)
                    it.putBoolean(SHOW_CANCEL, showCancel)
                    it.putBoolean(AUTO_DISMISS, autoDismiss)
                }
                // Without a cancel button, back presses and outside taps cannot dismiss the
                // dialog, so confirm is the only way out.
                isCancelable = showCancel
            }
        }
    }

    override fun bindLayout(): Int = R.layout.dialog_ios_choose

    override fun initDialog() {
        getView<TextView>(R.id.tvConfirm).apply {
            // An empty label keeps the text defined in the layout; the cancel label follows the
            // same rule.
            if (confirmStr.isNotEmpty()) {
                text = confirmStr
            }

            onClick(wait = 1500) {
                // With autoDismiss false the dialog stays open, and the confirm callback must
                // dismiss it; otherwise dismiss is requested before the callback runs.
                if (autoDismiss) dismiss()
                callback?.run { confirm() }
            }
        }
        getView<TextView>(R.id.tvTitle).apply {
            text = title
            // An empty title hides its view instead of leaving a blank row.
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        }

        getView<View>(R.id.vSplit).visibleGone(showCancel)
        getView<View>(R.id.tvCancel).visibleGone(showCancel)
        // Lets content longer than the view's height scroll inside the TextView.
        getView<TextView>(R.id.tvContent).movementMethod = ScrollingMovementMethod()
        setText(R.id.tvContent, content)
        getView<TextView>(R.id.tvCancel).apply {
            if (cancelStr.isNotEmpty()) {
                text = cancelStr
            }
            // Unlike confirm, cancel always dismisses before notifying the callback.
            setOnClickListener {
                dismiss()
                callback?.run { cancel() }
            }
        }
    }
}
