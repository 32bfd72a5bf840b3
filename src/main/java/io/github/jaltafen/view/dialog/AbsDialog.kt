package io.github.jaltafen.view.dialog

/**
 * Cancel is a no-op and the confirm payload is ignored; the callback is registered and also
 * returned.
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
