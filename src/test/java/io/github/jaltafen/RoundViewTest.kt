/*
 * Robolectric checks of how RoundButton and the round layouts turn XML attributes into a
 * background and lay out their children. button builds a view from an attribute set made in code.
 * drawAt gives that view a size and draws it once, because a half radius depends on the size. The
 * tests then read the resulting GradientDrawable.
 */
package io.github.jaltafen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import io.github.jaltafen.example.ExampleActivity
import io.github.jaltafen.view.button.RoundButton
import io.github.jaltafen.view.button.RoundLinearLayout
import io.github.jaltafen.view.button.RoundRelativeLayout
import me.leon.ui.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: rounded backgrounds read from XML attributes. */
@RunWith(RobolectricTestRunner::class)
class RoundViewTest {
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

    private fun button(vararg attributes: Pair<Int, String>): RoundButton {
        val set = Robolectric.buildAttributeSet()
        attributes.forEach { set.addAttribute(it.first, it.second) }
        return RoundButton(activity, set.build())
    }

    private fun View.drawAt(width: Int, height: Int): GradientDrawable {
        layout(0, 0, width, height)
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        // Throws ClassCastException when the view kept a background that is not a gradient, which
        // fails the calling test.
        return background as GradientDrawable
    }

    @Test
    fun cornerRadiusReplacesPerCornerRadii() {
        // When a single corner_radius is set together with a per-corner value, the single value
        // wins and no per-corner array is kept.
        val drawable = button(R.attr.corner_radius to "10px", R.attr.corner_radius_top_left to "4px").drawAt(200, 80)
        assertEquals(10f, drawable.cornerRadius)
        assertNull(drawable.cornerRadii)
    }

    @Test
    fun perCornerRadiiSwitchHalfRadiusOff() {
        val drawable = button(
            R.attr.corner_radius_top_left to "1px", R.attr.corner_radius_top_right to "2px",
            R.attr.corner_radius_bottom_right to "3px", R.attr.corner_radius_bottom_left to "4px",
            R.attr.is_half_radius to "true",
        ).drawAt(200, 80)
        // With all four corners given, is_half_radius is ignored and the values stay as pairs per
        // corner.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f), drawable.cornerRadii, 0f)
    }

    @Test
    fun halfRadiusTakesHalfTheShorterSide() {
        // At 200 by 80 px the shorter side is 80, so half of it is 40.
        assertEquals(40f, button(R.attr.is_half_radius to "true").drawAt(200, 80).cornerRadius)
    }

    @Test
    fun noRadiusKeepsTheBackground() {
        // Without any radius attribute the view keeps its plain android:background, even when
        // bg_color and border are set.
        val view = button(android.R.attr.background to "#FF0000", R.attr.bg_color to "#00FF00", R.attr.border to "2px")
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
    }

    @Test
    fun fillColorFollowsPressedState() {
        val view = activity.requireViewById<RoundButton>(R.id.roundButton)
        val drawable = view.background as GradientDrawable
        // Both fill colours come from the example layout; setting pressed swaps the fill on the
        // same drawable.
        assertEquals(0xFF2196F3.toInt(), drawable.color!!.defaultColor)
        view.isPressed = true
        assertEquals(0xFF0D47A1.toInt(), drawable.color!!.defaultColor)
    }

    @Test
    fun verticalRoundLinearLayoutStacksItsChildren() {
        val first = activity.requireViewById<View>(R.id.firstChild)
        val second = activity.requireViewById<View>(R.id.secondChild)
        assertTrue(activity.requireViewById<View>(R.id.roundLinear) is RoundLinearLayout)
        assertEquals(first.left, second.left)
        assertTrue(second.top >= first.bottom)
    }

    @Test
    fun roundRelativeLayoutFollowsItsRules() {
        val layout = RoundRelativeLayout(activity)
        // The first child needs a generated id so that the BELOW rule on the second child can name
        // it.
        val first = View(activity).apply { id = View.generateViewId() }
        val second = View(activity)
        layout.addView(first, RelativeLayout.LayoutParams(50, 20))
        layout.addView(second, RelativeLayout.LayoutParams(50, 20).apply { addRule(RelativeLayout.BELOW, first.id) })
        val exactly = View.MeasureSpec.EXACTLY
        // Exact 200 by 100 specs let measure and layout run without a window, which places the
        // second child right under the first.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, exactly), View.MeasureSpec.makeMeasureSpec(100, exactly))
        layout.layout(0, 0, 200, 100)
        assertEquals(first.bottom, second.top)
    }
}
