// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: RefreshHeader.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The header of a {@link RefreshLayout}.
 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Once the header is measured. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** offset: how far the content is pulled; percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The pull was released past the header height: refreshing starts. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing runs: start the header's animation. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing ended; returns the delay in ms before the header closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
