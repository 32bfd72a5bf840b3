/*
 * Chainable helpers for configuring a GradientDrawable in code. Each setter except bind returns
 * the same receiver, so calls can be chained and then ended with bind, which installs the drawable
 * as a view's background. Colors are taken as Any and go through toColor: a String is parsed as a
 * color, an Int is used as is, and anything else falls back to white.
 */
package io.github.jaltafen.ext

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.View

fun GradientDrawable.fillColor(fillColor:Any):GradientDrawable{
    setColor(fillColor.toColor())
    return this
}
fun GradientDrawable.stroke(strokeColor:Any,strokeWidth:Int):GradientDrawable{
    setStroke(strokeWidth, strokeColor.toColor())
    return this
}
fun GradientDrawable.radius(radius:Float):GradientDrawable{
    cornerRadius = radius
    return this
}

fun GradientDrawable.radius(topLeftRadius: Float, topRightRadius: Float,bottomRightRadius: Float,bottomLeftRadius:Float):GradientDrawable{
    // cornerRadii holds an x and y radius for each corner, in the order top-left, top-right,
    // bottom-right, bottom-left. Repeating each value keeps every corner circular.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

/**
 * 绘制虚线
 * @param strokeWidth 边线宽度
 * @param dashColor 边线颜色
 * @param dashWidth 虚线宽度
 * @param dashGap 虚线间距
 * @param shapeType 图形类型
 */
fun GradientDrawable.dash(strokeWidth:Int,dashColor:Any,dashWidth:Int,dashGap:Int,shapeType:Int = GradientDrawable.LINE):GradientDrawable{
    setStroke(strokeWidth, dashColor.toColor(), dashWidth.toFloat(), dashGap.toFloat())
    // shapeType defaults to LINE, so calling dash without a shape turns a rectangle background
    // into a single dashed line.
    shape = shapeType
    return this
}

/**
 * 绘制渐变色背景
 * @param orientation 渐变方向，默认从左到右
 * @param startColor 渐变开始颜色
 * @param endColor 渐变结束颜色
 */
fun GradientDrawable.gradient(startColor: Any, endColor: Any, orientation: Orientation = Orientation.LEFT_RIGHT): GradientDrawable {
    this.orientation = orientation
    // The color array goes from start to end along the chosen orientation. For example, with
    // LEFT_RIGHT the left edge gets startColor.
    colors = intArrayOf(startColor.toColor(), endColor.toColor())
    return this
}


/**
 * 绑定背景资源
 * @receiver GradientDrawable
 * @param target View
 */
fun GradientDrawable.bind(target: View) {
    target.background = this
}
