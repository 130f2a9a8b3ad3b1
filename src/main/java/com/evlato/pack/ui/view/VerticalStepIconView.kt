/*
 * Draws one node of a vertical step timeline. setIsMini and setCenterIcon store their state and
 * call invalidate. onDraw then chooses one of three forms: a small dot of fixed radius when mini;
 * otherwise the icon scaled into a circle that fits the padded area; or, when no icon is set, a
 * filled circle of that size.
 */
package com.evlato.pack.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.evlato.pack.R
import com.evlato.pack.utils.dp2pxF

/**
 * Timeline node: the full form draws the status icon in a circle, the mini form a small dot.
 */
class VerticalStepIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.step_line)
    }
    private val miniRadius = dp2pxF(context, 4f)
    private var isMini = false
    private var centerIcon: Drawable? = null

    fun setIsMini(isMini: Boolean) {
        this.isMini = isMini
        invalidate()
    }

    fun setCenterIcon(@DrawableRes icon: Int?) {
        // Passing null clears the icon, so the full form falls back to the filled circle.
        centerIcon = icon?.let { ContextCompat.getDrawable(context, it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        if (isMini) {
            // The mini form ignores both padding and the icon and draws a circle of the fixed dp
            // radius at the view centre.
            canvas.drawCircle(cx, cy, miniRadius, paint)
            return
        }
        // Example: a 40 by 40 view with 4 px padding on each side has a 32 by 32 content box, so
        // the radius is 16 and the icon bounds run from 4 to 36 on both axes.
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        val icon = centerIcon
        if (icon == null) {
            canvas.drawCircle(cx, cy, radius, paint)
        } else {
            icon.setBounds((cx - radius).toInt(), (cy - radius).toInt(), (cx + radius).toInt(), (cy + radius).toInt())
            icon.draw(canvas)
        }
    }
}
