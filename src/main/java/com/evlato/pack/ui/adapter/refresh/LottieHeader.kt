/*
 * A SmartRefreshLayout header that inflates a layout holding a Lottie view and runs that animation
 * at only two points in a refresh. It plays when the refresh animator starts and pauses when the
 * refresh finishes. The other callbacks are empty, so drag progress, horizontal drags, state
 * changes and colors leave the header untouched.
 */
package com.evlato.pack.ui.adapter.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.evlato.pack.R

class LottieHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * The layout is inflated with attachToRoot true, which makes its lottieView a child of this
     * header. That is why onStartAnimator and onFinish can look it up with findViewById.
     */
    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
    }

    /**
     * FixedBehind keeps the header in place behind the content while the content is pulled over
     * it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.FixedBehind
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    /**
     * Pausing leaves the animation on its current frame instead of resetting it. Returning 0 asks
     * the layout for no extra delay before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        findViewById<LottieAnimationView>(R.id.lottieView).apply {
            pauseAnimation()
        }
        return 0
    }

    override fun getView(): View {
        return this
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * Runs once per refresh. playAnimation starts from the beginning, so the frame left by the
     * last pause is not resumed.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        findViewById<LottieAnimationView>(R.id.lottieView).apply {
            playAnimation()
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }
}
