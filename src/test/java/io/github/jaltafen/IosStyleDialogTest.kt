/*
 * Robolectric checks of IosStyleDialog as a fragment shown from ExampleActivity. Each test builds
 * the dialog with newInstance, shows it through the activity's fragment manager and taps views
 * found by id. It then reads the shared calls list that the callback appends to, so the list's
 * order shows which callback ran and how often.
 */
package io.github.jaltafen

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.github.jaltafen.example.ExampleActivity
import io.github.jaltafen.view.dialog.AbsDialog
import io.github.jaltafen.view.dialog.IosStyleDialog
import io.github.jaltafen.view.dialog.addDialogCallback
import me.leon.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J2 and J3: the iOS-style dialog shown from an activity, and its callbacks. */
@RunWith(RobolectricTestRunner::class)
class IosStyleDialogTest {
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    private val callback = object : AbsDialog.DialogCallback {
        override fun cancel() {
            calls += "cancel"
        }

        override fun confirm(obj: Any?) {
            calls += "confirm"
        }
    }

    /**
     * Defaults to two seconds so the show transaction and any delayed work finish; tap passes zero
     * to run only the work that is already due.
     */
    private fun idle(millis: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(dialog: IosStyleDialog): IosStyleDialog {
        dialog.show(activity.supportFragmentManager, "dialog")
        idle()
        return dialog
    }

    private fun IosStyleDialog.tap(id: Int) {
        getView<View>(id).performClick()
        idle(0)
    }

    private fun IosStyleDialog.text(id: Int) = getView<TextView>(id).text.toString()

    /**
     * A dialog that was never created and one that has been dismissed both read as not showing.
     */
    private val IosStyleDialog.showing get() = dialog?.isShowing == true

    @Test
    fun showsItsArgumentsAndConfirmDismisses() {
        val dialog = IosStyleDialog.newInstance("Title", "Content", cancelStr = "No", confirmStr = "Yes")
        // The callback is set before showing here and after showing in the next test, and both
        // orders must work.
        dialog.setDialogCallback(callback)
        show(dialog)
        assertEquals(listOf("Title", "Content", "No", "Yes"), listOf(R.id.tvTitle, R.id.tvContent, R.id.tvCancel, R.id.tvConfirm).map { dialog.text(it) })
        dialog.tap(R.id.tvConfirm)
        assertEquals(listOf("confirm"), calls)
        assertFalse(dialog.showing)
    }

    @Test
    fun confirmTapsWithinTheIntervalAreDroppedAndNoAutoDismissStaysOpen() {
        val dialog = show(IosStyleDialog.newInstance("Title", "Content", autoDismiss = false))
        dialog.setDialogCallback(callback)
        dialog.tap(R.id.tvConfirm)
        idle(1400)
        // This tap is 1400 ms after the first confirm, still inside the dialog's interval, so it
        // is dropped.
        dialog.tap(R.id.tvConfirm)
        assertEquals(listOf("confirm"), calls)
        idle(200)
        // This one is 1600 ms after the accepted tap, past the interval, so confirm runs again.
        dialog.tap(R.id.tvConfirm)
        assertEquals(listOf("confirm", "confirm"), calls)
        // With autoDismiss false the dialog stays open after confirm, and without confirmStr the
        // button reads OK.
        assertTrue(dialog.showing)
        assertEquals("OK", dialog.text(R.id.tvConfirm))
    }

    @Test
    fun cancelDismissesAndCallsCancel() {
        val dialog = show(IosStyleDialog.newInstance("Title", "Content"))
        dialog.setDialogCallback(callback)
        dialog.tap(R.id.tvCancel)
        assertEquals(listOf("cancel"), calls)
        assertFalse(dialog.showing)
    }

    @Test
    fun withoutCancelAndTitleThoseAreHiddenAndTheDialogIsNotCancelable() {
        // An empty title counts as no title, and turning cancel off also hides the divider and
        // makes the dialog not cancelable.
        val dialog = show(IosStyleDialog.newInstance("", "Content", showCancel = false))
        listOf(R.id.tvTitle, R.id.tvCancel, R.id.vSplit).forEach {
            assertEquals(View.GONE, dialog.getView<View>(it).visibility)
        }
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun addDialogCallbackRunsTheBlockOnConfirm() {
        val dialog = show(IosStyleDialog.newInstance("Title", "Content"))
        dialog.addDialogCallback { calls += "block" }
        dialog.tap(R.id.tvConfirm)
        // Only the block runs, because no DialogCallback was set on this dialog.
        assertEquals(listOf("block"), calls)
    }
}
