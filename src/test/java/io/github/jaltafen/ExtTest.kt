/*
 * Robolectric checks of the view extension helpers, run on views built against a set-up
 * ExampleActivity. The click tests step the main looper's clock with idle, so each click lands at
 * an exact millisecond gap. JUnit makes a fresh instance for each test, so runs starts at zero
 * every time.
 */
package io.github.jaltafen

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import io.github.jaltafen.example.ExampleActivity
import io.github.jaltafen.ext.bind
import io.github.jaltafen.ext.dash
import io.github.jaltafen.ext.gradient
import io.github.jaltafen.ext.onClick
import io.github.jaltafen.ext.onDebounceClick
import io.github.jaltafen.ext.radius
import io.github.jaltafen.ext.toColor
import io.github.jaltafen.ext.visible
import io.github.jaltafen.ext.visibleGone
import io.github.jaltafen.view.edittext.NestedScrollEditText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J5 to J8: the edit text in a scrolling parent, click helpers, visibility and drawable builders. */
@RunWith(RobolectricTestRunner::class)
class ExtTest {
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val root = activity.requireViewById<FrameLayout>(android.R.id.content)
    private var runs = 0

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun editTextHoldsItsParentFromInterceptingUntilUp() {
        val disallowed = mutableListOf<Boolean>()
        // Records every intercept request instead of passing it up, so the test sees their exact
        // order.
        val parent = object : FrameLayout(activity) {
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
                disallowed += disallow
            }
        }
        val editText = NestedScrollEditText(activity).also { parent.addView(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            editText.onTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
        }
        // Down must ask the parent to stop intercepting, and up must hand interception back.
        assertEquals(listOf(true, false), disallowed)
    }

    @Test
    fun onClickDropsClicksWithinWait() {
        val view = View(activity).apply { onClick(wait = 500) { runs++ } }
        // Puts a second on the clock before the first click, which the assertion below expects to
        // run.
        idle(1000)
        view.performClick()
        idle(400)
        // This is only 400 ms after the accepted click, inside the 500 ms wait, so it is dropped.
        view.performClick()
        assertEquals(1, runs)
        idle(200)
        // Now 600 ms after the accepted click: the wait counts from that click and not from the
        // dropped one, which was only 200 ms ago.
        view.performClick()
        assertEquals(2, runs)
    }

    @Test
    fun onDebounceClickRunsOnceAfterTheLastClickWhileAttached() {
        val view = View(activity).apply { onDebounceClick(wait = 500) { runs++ } }
        root.addView(view)
        // Clicks at 0, 300 and 600 ms each restart the 500 ms wait, so nothing has run by 900 ms.
        repeat(3) {
            view.performClick()
            idle(300)
        }
        assertEquals(0, runs)
        // At 1100 ms, 500 after the last click, the action runs once.
        idle(200)
        assertEquals(1, runs)
        view.performClick()
        // Detaching before the wait ends drops the pending run, so the count stays at one.
        root.removeView(view)
        idle(1000)
        assertEquals(1, runs)
    }

    @Test
    fun visibilityHelpers() {
        val view = View(activity)
        view.visible(false)
        assertEquals(View.INVISIBLE, view.visibility)
        view.visibleGone(false)
        assertEquals(View.GONE, view.visibility)
        view.visibleGone(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun gradientDrawableBuildersSetWhatTheyName() {
        val view = View(activity)
        val drawable = GradientDrawable().radius(1f, 2f, 3f, 4f).gradient("#FF0000", Color.BLUE, GradientDrawable.Orientation.TOP_BOTTOM)
        drawable.bind(view)
        assertSame(drawable, view.background)
        // Four radii expand to eight values, an x and y pair per corner.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f), drawable.cornerRadii, 0f)
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), drawable.colors)
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, drawable.orientation)
        assertEquals(GradientDrawable.LINE, drawable.dash(2, Color.BLACK, 4, 2).shape)
    }

    @Test(expected = IllegalArgumentException::class)
    fun toColorParsesStringsKeepsIntsAndWhitensTheRest() {
        // Strings are parsed, Ints pass through and anything else becomes white; the unparsable
        // string on the next line must then throw the expected exception.
        assertEquals(listOf(Color.RED, 7, Color.WHITE), listOf("#FF0000", 7, 1.5).map { it.toColor() })
        "not a colour".toColor()
    }
}
