/*
 * Gives dialog fragments a shared base: a subclass supplies a layout id and an init step, and gets
 * typed view lookup, a text setter and a two-action callback. The callback is stored by
 * setDialogCallback or by the addDialogCallback extension, and subclasses invoke it from their
 * click handlers.
 */
package io.github.jaltafen.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment whose view is inflated from [bindLayout]; [initDialog] runs once that view
 * exists.
 */
abstract class AbsDialog : DialogFragment() {
    /**
     * Stays null until a callback is set, so subclasses call it with a safe call.
     */
    protected var callback: DialogCallback? = null

    abstract fun bindLayout(): Int

    abstract fun initDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(bindLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
    }

    /**
     * Throws IllegalStateException before the view exists and NullPointerException when no view
     * has the given id.
     */
    fun <T : View> getView(id: Int): T = requireView().findViewById<T>(id)!!

    fun setText(id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setDialogCallback(callback: DialogCallback) {
        this.callback = callback
    }

    interface DialogCallback {
        fun cancel()

        fun confirm(obj: Any? = null)
    }
}

/**
 * Adapts a single lambda to DialogCallback, where cancel does nothing and confirm ignores its
 * argument, then registers the adapter and returns it.
 */
inline fun AbsDialog.addDialogCallback(crossinline confirm: () -> Unit) =
    object : AbsDialog.DialogCallback {
        override fun cancel() {
        }

        override fun confirm(obj: Any?) {
            confirm()
        }
    }.also {
        setDialogCallback(it)
    }
