/*
 * Draws the vertical connector of a timeline row as two line halves that meet at the vertical
 * centre. setLineShouldDraw picks which halves appear and triggers a redraw. Both halves are on by
 * default, so a caller turns one off to end the line at the centre.
 */
package com.evlato.pack.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evlato.pack.R
import com.evlato.pack.utils.dp2pxF

/**
 * Vertical connector of the timeline, centred horizontally: the upper half runs to the previous
 * node, the lower half to the next one.
 */
class VerticalStepLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.step_line)
        strokeWidth = dp2pxF(context, 1.5f)
    }
    private var drawTop = true
    private var drawBottom = true

    fun setLineShouldDraw(drawTop: Boolean, drawBottom: Boolean) {
        this.drawTop = drawTop
        this.drawBottom = drawBottom
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Example: in a 60 px tall view the top half runs from y 0 to 30 and the bottom half from
        // 30 to 60, both at the horizontal centre; padding is not applied.
        if (drawTop) canvas.drawLine(cx, 0f, cx, cy, paint)
        if (drawBottom) canvas.drawLine(cx, cy, cx, height.toFloat(), paint)
    }
}
