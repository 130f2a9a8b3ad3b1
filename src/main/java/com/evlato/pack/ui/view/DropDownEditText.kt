package com.evlato.pack.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.evlato.pack.R

/**
 * EditText with an icon at its end (the scan icon); a tap on the icon calls the listener given to
 * onRightIconClick instead of moving the cursor.
 */
class DropDownEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var rightIconClick: () -> Unit = {}

    init {
        // The layout may set its own end icon; otherwise the scan icon is used.
        if (compoundDrawablesRelative[2] == null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context, R.drawable.ic_scan), null
            )
        }
    }

    fun onRightIconClick(listener: () -> Unit) {
        rightIconClick = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && isEnabled) {
            val iconWidth = icon.bounds.width() + compoundDrawablePadding
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingLeft + iconWidth
            } else {
                event.x >= width - paddingRight - iconWidth
            }
            if (onIcon) {
                if (event.action == MotionEvent.ACTION_UP) rightIconClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
