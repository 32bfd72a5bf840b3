/*
 * Builds a rounded background from RoundButton styled attributes and keeps it in step with the
 * view's state. fromAttribute reads the attributes, creates a drawable only when a radius or the
 * half-radius flag is set, then applies the border and fill color lists. When the view's state
 * changes, onStateChange picks each color for that state from the stored lists. When the flag is
 * set, onBoundsChange recomputes a pill-shaped radius from the bounds.
 */
package io.github.jaltafen.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import io.github.jaltafen.ext.radius
import me.leon.ui.R

internal class LLGradientDrawable : GradientDrawable() {
    /**
     * Stored so that isStateful and onStateChange can resolve per-state colors; a null value means
     * no per-state fill is tracked.
     */
    private var _fillColors: ColorStateList? = null
    private var _strokeColors: ColorStateList? = null
    /**
     * Kept because a later setStroke call needs the width again when only the stroke color changes
     * with state.
     */
    private var _strokeWidth = 0
    /**
     * When true, every bounds change overwrites the corner radius with half of the shorter side.
     */
    private var _adjustBound = false
    fun setBgData(colors: ColorStateList?) {
        super.setColor(colors)
        _fillColors = colors
    }

    fun setStrokeData(width: Int, colors: ColorStateList?) {
        _strokeWidth = width
        _strokeColors = colors
        super.setStroke(width, colors)
    }

    fun setIsRadiusAdjustBounds(isRadiusAdjustBounds: Boolean) {
        _adjustBound = isRadiusAdjustBounds
    }

    /**
     * Returning true when either stored list varies by state makes the framework call
     * onStateChange.
     */
    override fun isStateful(): Boolean {
        return (_fillColors != null && _fillColors!!.isStateful
                || _strokeColors != null && _strokeColors!!.isStateful
                || super.isStateful())
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // The division is done on integers before conversion. For example, 200x80 bounds give min
        // 80, then 80 / 2 = 40f, which rounds the short ends fully.
        if (_adjustBound) cornerRadius = (r.width().coerceAtMost(r.height()) / 2).toFloat()
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        // The result is forced to true whenever a stored list exists, so a redraw is requested
        // even if the color is unchanged. A state with no matching color falls back to 0.
        var isChange = super.onStateChange(stateSet)
        if (_fillColors != null) {
            setColor(_fillColors!!.getColorForState(stateSet, 0))
            isChange = true
        }
        if (_strokeColors != null) {
            setStroke(_strokeWidth, _strokeColors!!.getColorForState(stateSet, 0))
            isChange = true
        }
        return isChange
    }

    companion object {
        /**
         * Creates the drawable the first time it is needed and returns the existing one after
         * that, so every branch below configures the same instance.
         */
        private inline fun obtainDrawable(drawable: LLGradientDrawable?): LLGradientDrawable =
            drawable ?: LLGradientDrawable()

        /**
         * Returns null when no radius attribute and no half-radius flag are set, so the caller
         * keeps its existing background. Border and fill colors alone never create a drawable.
         */
        fun fromAttribute(
            context: Context,
            attributes: AttributeSet?,
            defaultStyle: Int
        ): LLGradientDrawable? {
            val array: TypedArray =
                context.obtainStyledAttributes(
                    attributes,
                    R.styleable.RoundButton,
                    defaultStyle,
                    0
                )
            // Read as a float and truncated later with toInt; for example, 1.5 becomes 1.
            val borderWidth = array.getDimension(R.styleable.RoundButton_border, 0f)
            var isRadiusAdjustBounds = array.getBoolean(R.styleable.RoundButton_is_half_radius, false)
            val radius = array.getDimension(R.styleable.RoundButton_corner_radius, 0f)
            val borderColors = array.getColorStateList(R.styleable.RoundButton_border_color)
            val fillColors = array.getColorStateList(R.styleable.RoundButton_bg_color)
            var drawable: LLGradientDrawable? = null

            /**
             * 不同角的圆角值
             */
            val topLeftRadius = array.getDimension(
                R.styleable.RoundButton_corner_radius_top_left, 0f
            )
            val topRightRadius = array.getDimension(
                R.styleable.RoundButton_corner_radius_top_right, 0f
            )
            val bottomLeftRadius = array.getDimension(
                R.styleable.RoundButton_corner_radius_bottom_left, 0f
            )
            val bottomRightRadius =
                array.getDimension(
                    R.styleable.RoundButton_corner_radius_bottom_right,
                    0f
                )

            // Any non-zero corner value sets per-corner radii and switches off the half-radius
            // mode, so the bounds-based radius cannot override them.
            if (topLeftRadius != 0f
                || topRightRadius != 0f
                || bottomLeftRadius != 0f
                || bottomRightRadius != 0f
            ) {
                drawable = obtainDrawable(drawable)
                drawable.radius(topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius)

                isRadiusAdjustBounds = false
            }

            /**
             * 圆角值，必须在四角值判断过后再设置，不然需要处理
             */
            if (radius != 0f) {
                drawable = obtainDrawable(drawable)
                drawable.radius(radius)
            }
            // Reached only when no per-corner radius was set. The actual radius then comes from
            // onBoundsChange once the bounds are known.
            if (isRadiusAdjustBounds) {
                drawable = obtainDrawable(drawable)
                drawable.setIsRadiusAdjustBounds(isRadiusAdjustBounds)
            }
            if (drawable != null) {
                drawable.setStrokeData(borderWidth.toInt(), borderColors)
                drawable.setBgData(fillColors)
            }
            // Recycled after all reads are done; the array must not be read after this point.
            array.recycle()
            return drawable
        }
    }
}
