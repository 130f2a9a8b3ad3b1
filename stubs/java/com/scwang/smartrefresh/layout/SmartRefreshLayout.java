// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// SmartRefreshLayout, a small pull-to-refresh container.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its XML child) and a header behind it. Pulling the content down at its
 * top reveals the header; releasing past the header's height (or {@link #autoRefresh()}) starts
 * refreshing and calls the {@link OnRefreshListener}; {@link #finishRefresh()} closes it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final long ANIMATION_MS = 250;

    private RefreshHeader mHeader;
    private View mContent;
    private OnRefreshListener mListener;
    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private boolean mEnableRefresh = true;
    private RefreshState mState = RefreshState.None;
    private int mOffset;
    private int mHeaderHeight = -1;
    private boolean mPendingAutoRefresh;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            View header = mHeader == null ? null : mHeader.getView();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    private int maxDrag() {
        return (int) (Math.max(mHeaderHeight, 0) * mHeaderMaxDragRate);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = -1;
        View view = header.getView();
        LayoutParams params = view.getLayoutParams();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                params != null && params.height > 0 ? params.height : LayoutParams.WRAP_CONTENT));
        view.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mHeader == null || mState != RefreshState.None) {
            return false;
        }
        if (mHeaderHeight < 0) {
            mPendingAutoRefresh = true;
            return true;
        }
        startRefreshing();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mPendingAutoRefresh = false;
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }, Math.max(delay, 0));
        } else if (mState != RefreshState.None && !mDragging) {
            animateTo(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
        return this;
    }

    private void startRefreshing() {
        setState(RefreshState.ReleaseToRefresh);
        mHeader.onReleased(this, mHeaderHeight, maxDrag());
        animateTo(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Refreshing);
                mHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, maxDrag());
                if (mListener != null) {
                    mListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(this, old, state);
            }
        }
    }

    private void moveTo(int offset, boolean dragging) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            int height = Math.max(mHeaderHeight, 0);
            mHeader.onMoving(dragging, height == 0 ? 0f : offset / (float) height, offset, height, maxDrag());
        }
    }

    private void animateTo(int target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
        int innerHeight = Math.max(height - getPaddingTop() - getPaddingBottom(), 0);
        View header = mHeader == null ? null : mHeader.getView();
        if (header != null) {
            int headerHeight = header.getLayoutParams().height;
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    headerHeight > 0 ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = mHeader == null ? null : mHeader.getView();
        if (header != null) {
            header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
            if (mHeaderHeight != header.getMeasuredHeight()) {
                mHeaderHeight = header.getMeasuredHeight();
                mHeader.onInitialized(this, mHeaderHeight, maxDrag());
            }
        }
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            content.setTranslationY(mOffset);
        }
        if (mPendingAutoRefresh && mHeaderHeight >= 0) {
            mPendingAutoRefresh = false;
            post(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            });
        }
    }

    private boolean canPull() {
        return mEnableRefresh && mHeader != null && content() != null && mState == RefreshState.None;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (canPull() && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                        && !content().canScrollVertically(-1)) {
                    mDragging = true;
                    mDownY += mTouchSlop;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                }
                if (mDragging) {
                    int offset = (int) Math.max(0, Math.min((ev.getY() - mDownY) * mDragRate, maxDrag()));
                    setState(offset >= mHeaderHeight && mHeaderHeight > 0
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveTo(offset, true);
                    if (mHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                        mHeader.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        animateTo(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }
}
