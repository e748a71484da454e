/*
 * Draws a gauge-style progress dial: a 240° ring split into a gradient-filled part and a pale
 * remainder, 51 tick marks coloured up to the progress point, five numeric labels and a glowing
 * dot at the end of the filled arc. onDraw moves the origin to the dial centre, then draws the
 * ticks, the labels and the arc in that order. Each helper saves and restores the canvas around
 * its own rotations. Setting progress redraws the view, but setting totalCount does not.
 */
package com.sytavio.admin.components.monitor.ui.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * 表盘样式的进度条View
 */
class DashBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    // 密度
    private val density = resources.displayMetrics.density

    // 圆环的半径
    private val radius = 135.dpToPx()

    // 进度条刻度值
    private val total = 50

    // 文字值的个数
    private val textCount = 4

    // 表盘显示的总角度
    private val sweepAngle = 240f

    // 单个刻度的角度
    private val perAngle = sweepAngle / total

    // 文字的角度
    private val textAngle = sweepAngle / textCount

    // 表盘刻度的线的内长度
    private val tickInnerY = -radius + 8.dpToPx()

    // 表盘刻度的线的总长度
    private val tickOuterY = tickInnerY + 20.dpToPx()

    // 文字距离圆环顶部的距离
    private val textToTopY = -radius - 10.dpToPx()

    // 发光点半径
    private val circleY = 5.dpToPx()

    // 颜色插值器
    private val colorEvaluator = ArgbEvaluator()

    // 绘制圆弧的矩形的坐标
    private val oval = RectF(-radius, -radius, radius, radius)

    // 圆弧背景底色
    private val bgColor = Color.parseColor("#EBF2FE")

    // 圆弧渐变色的起始颜色
    private val startColor = Color.parseColor("#6391ff")

    // 圆弧渐变色的结束颜色
    private val endColor = Color.parseColor("#004aff")

    // 原始圆弧线画笔
    private val arcPaint = Paint().apply {
        // Draws the unfilled rest of the ring in the background colour.
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3.dpToPx()
        color = bgColor
    }

    // 进度条画笔
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 3.dpToPx()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The gradient is centred at the origin that onDraw sets, and it turns with the canvas
        // rotation in drawProgress.
        shader = SweepGradient(0f, 0f, startColor, endColor)
    }

    // 刻度画笔
    private val linePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 3.dpToPx()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#014AFF")
    }

    // 文字画笔
    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textSize = 14.dpToPx().toFloat()
        color = Color.parseColor("#6D98FE")
    }

    // 小圆点画笔
    private val greenPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#4A7EFD")
        // SOLID keeps the dot filled and adds a 4dp glow outside it.
        maskFilter = BlurMaskFilter(4.dpToPx(), BlurMaskFilter.Blur.SOLID)
    }
    /**
     * This is the top label value. With 100 the labels read 0, 25, 50, 75 and 100.
     */
    var totalCount: Int = 0

    /**
     * 根据进度，计算圆弧的角度
     */
    private fun getProgressSweep(): Float {
        // A progress of 0.5 gives 120°. The value is not clamped, so values outside 0..1 draw past
        // the dial ends.
        return sweepAngle * progress
    }

    /**
     * 根据进度，画表盘刻度
     */
    private fun drawTicks(canvas: Canvas) {
        canvas.save()
        // A progress of 0.3 gives 15, so ticks 0 to 15 are coloured.
        val length = total * progress
        // Ticks point up, along negative y. Rotating by -120° puts the first tick at the
        // lower-left start of the dial.
        canvas.rotate(0 - sweepAngle / 2)
        // The inclusive range draws 51 ticks, so both ends of the 240° sweep get one.
        for (i in 0..total) {
            if (i <= length) {
                // Each tick's colour depends on its position, not on the progress.
                val color = colorEvaluator.evaluate(i.toFloat() / total, startColor, endColor)
                linePaint.color = color as Int
            } else {
                linePaint.color = bgColor
            }
            canvas.drawLine(0f, tickInnerY, 0f, tickOuterY, linePaint)
            canvas.rotate(perAngle)
        }
        canvas.restore()
    }

    /**
     * 根据进度，画圆弧
     */
    private fun drawProgress(canvas: Canvas) {
        canvas.save()
        // drawArc measures angles from 3 o'clock. Rotating by 150° moves its 0° to the same
        // lower-left start as the first tick.
        canvas.rotate((360 - sweepAngle) / 2 + 90)
        val sweep = getProgressSweep()
        canvas.drawArc(oval, 0f, sweep, false, circlePaint)
        canvas.drawArc(oval, sweep, sweepAngle - sweep, false, arcPaint)
        // This brings the end of the filled arc onto the x-axis, so the dot drawn at (radius, 0)
        // sits there.
        canvas.rotate(sweep)
        canvas.drawCircle(radius, 0f, circleY, greenPaint)
        canvas.restore()
    }

    /**
     * 设置数字文字
     */
    private fun drawTextValue(canvas: Canvas) {
        canvas.save()
        canvas.rotate(0 - sweepAngle / 2)
        for (i in 0..textCount) {
            // The two end labels are anchored at their point instead of centred on it.
            textPaint.textAlign = if (i == 0) {
                Paint.Align.LEFT
            } else if (i == textCount) {
                Paint.Align.RIGHT
            } else {
                Paint.Align.CENTER
            }
            // Multiplying before dividing keeps the fraction. For example, totalCount 10 and i=1
            // give 2.5, which truncates to 2.
            val value = ((totalCount * i).toFloat() / textCount).toInt()
            canvas.drawText(value.toString(), 0f, textToTopY, textPaint)
            canvas.rotate(textAngle)
        }
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The centre sits a fixed 165dp from the top, whatever the view's height.
        canvas.translate(width / 2.0f, 165.dpToPx().toFloat())
        drawTicks(canvas)
        drawTextValue(canvas)
        // The arc and dot are drawn last, so they cover the ticks and labels.
        drawProgress(canvas)
        canvas.restore()
    }

    /**
     * 设置进度值,[1f-0f]
     */
    var progress = 0f
        set(value) {
            field = value
            // postInvalidate lets progress be set from a non-UI thread.
            postInvalidate()
        }

    /**
     * dp转px Float
     */
    private fun Int.dpToPx(): Float {
        // For example, 135dp at density 2 gives 270px. This needs density, which is declared
        // first, so it is initialised before the other fields use it.
        return density * this
    }
}
