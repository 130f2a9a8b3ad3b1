// Stand-in for the florent37 ExpansionPanel (com.github.florent37.expansionpanel), which no registry
// serves: ExpansionLayout, a panel that expands and collapses its content.
package com.github.florent37.expansionpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its content fully when expanded and nothing when collapsed, animating the height between.
 * Attribute (app namespace, optional): expansion_expanded (boolean, default false).
 */
public class ExpansionLayout extends FrameLayout {

    /** Told when the panel starts to expand or collapse. */
    interface Listener {
        void onExpansionChanged(ExpansionLayout layout, boolean expanded);
    }

    private static final long ANIMATION_MS = 300;

    private final List<Listener> mListeners = new ArrayList<>();
    private boolean mExpanded;
    private float mProgress;
    private ValueAnimator mAnimator;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int attr = getResources().getIdentifier("expansion_expanded", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mExpanded = a.getBoolean(0, false);
            a.recycle();
        }
        mProgress = mExpanded ? 1f : 0f;
    }

    /**
     * In this stub, addListener, removeListener and the Listener interface are package-private, so
     * only ExpansionHeader can listen. The library lets app code add its own Listener.
     */
    void addListener(Listener listener) {
        mListeners.add(listener);
    }

    void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand(boolean animated) {
        setExpanded(true, animated);
    }

    public void collapse(boolean animated) {
        setExpanded(false, animated);
    }

    public void toggle(boolean animated) {
        setExpanded(!mExpanded, animated);
    }

    private void setExpanded(boolean expanded, boolean animated) {
        if (expanded == mExpanded) {
            return;
        }
        mExpanded = expanded;
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onExpansionChanged(this, expanded);
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        float target = expanded ? 1f : 0f;
        if (!animated) {
            mProgress = target;
            requestLayout();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                full = Math.max(full, child.getMeasuredHeight());
            }
        }
        full += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), Math.round(full * mProgress));
    }
}
