/*
 * Draws a count badge over an image. setBadgeCount clamps and stores the count, sets the content
 * description to the badge text and redraws. onDraw paints the image first, then a red circle and
 * the white text.
 */
package com.sytavio.admin.components.personal.message

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon with a red count badge in its top right corner; no badge at 0, "99+" above 99.
 */
class BadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var badgeCount: Int = 0

    private val density = resources.displayMetrics.density

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 9 * density
    }

    fun getBadgeCount(): Int = badgeCount

    fun setBadgeCount(count: Int) {
        // Negative counts become 0, which hides the badge and empties the content description.
        badgeCount = if (count < 0) 0 else count
        contentDescription = badgeText()
        invalidate()
    }

    /** The text the badge shows, "" when hidden. */
    fun badgeText(): String = when {
        badgeCount <= 0 -> ""
        badgeCount > 99 -> "99+"
        else -> badgeCount.toString()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeCount <= 0) return
        // The radius is 7dp, and the circle is centred 7dp in from the top and right edges, e.g.
        // 21px at density 3.
        val radius = 7 * density
        val cx = width - radius
        val cy = radius
        canvas.drawCircle(cx, cy, radius, badgePaint)
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(badgeText(), cx, baseline, textPaint)
    }
}
