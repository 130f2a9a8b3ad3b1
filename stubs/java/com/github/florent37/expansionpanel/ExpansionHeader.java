// Stand-in for the florent37 ExpansionPanel (com.github.florent37.expansionpanel), which no registry
// serves: ExpansionHeader, the clickable header that toggles an ExpansionLayout.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * A click on the header expands or collapses its {@link ExpansionLayout}; the indicator view (an
 * arrow) turns 180 degrees when expanded. Attributes (app namespace, optional): expansion_layout
 * (id of the panel, a sibling), expansion_headerIndicator (id of a view inside the header),
 * expansion_toggleOnClick (boolean, default true).
 */
public class ExpansionHeader extends FrameLayout {

    private static final float ROTATION_EXPANDED = 180f;
    private static final float ROTATION_COLLAPSED = 0f;

    private int mLayoutId;
    private int mIndicatorId;
    private boolean mToggleOnClick = true;
    private ExpansionLayout mExpansionLayout;
    private View mIndicator;

    private final ExpansionLayout.Listener mListener = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout layout, boolean expanded) {
            turnIndicator(expanded, true);
        }
    };

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            String pkg = context.getPackageName();
            int[] ids = {
                    getResources().getIdentifier("expansion_layout", "attr", pkg),
                    getResources().getIdentifier("expansion_headerIndicator", "attr", pkg),
                    getResources().getIdentifier("expansion_toggleOnClick", "attr", pkg)};
            // Unlike the library, which reads these attributes through its own declared styleable,
            // this stub looks them up by name in the app's package at run time. Unless all three
            // are declared there, none is read and the defaults stay: no linked panel, no
            // indicator, and a click toggles.
            if (ids[0] != 0 && ids[1] != 0 && ids[2] != 0) {
                int[] sorted = ids.clone();
                Arrays.sort(sorted);
                TypedArray a = context.obtainStyledAttributes(attrs, sorted);
                mLayoutId = a.getResourceId(Arrays.binarySearch(sorted, ids[0]), 0);
                mIndicatorId = a.getResourceId(Arrays.binarySearch(sorted, ids[1]), 0);
                mToggleOnClick = a.getBoolean(Arrays.binarySearch(sorted, ids[2]), true);
                a.recycle();
            }
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleOnClick && mExpansionLayout != null) {
                    mExpansionLayout.toggle(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mIndicatorId != 0 && mIndicator == null) {
            setExpansionHeaderIndicator(findViewById(mIndicatorId));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayoutId != 0 && mExpansionLayout == null) {
            ViewParent parent = getParent();
            if (parent instanceof View) {
                View found = ((View) parent).findViewById(mLayoutId);
                if (found instanceof ExpansionLayout) {
                    setExpansionLayout((ExpansionLayout) found);
                }
            }
        }
    }

    /**
     * Links the panel this header toggles; null unlinks it (the header then only clicks).
     */
    public void setExpansionLayout(ExpansionLayout layout) {
        if (mExpansionLayout != null) {
            mExpansionLayout.removeListener(mListener);
        }
        mExpansionLayout = layout;
        mLayoutId = layout == null ? 0 : mLayoutId;
        if (layout != null) {
            layout.addListener(mListener);
            turnIndicator(layout.isExpanded(), false);
        }
    }

    /**
     * The view turned with the panel's state; null for none.
     */
    public void setExpansionHeaderIndicator(View indicator) {
        mIndicator = indicator;
        mIndicatorId = indicator == null ? 0 : mIndicatorId;
        if (indicator != null && mExpansionLayout != null) {
            turnIndicator(mExpansionLayout.isExpanded(), false);
        }
    }

    private void turnIndicator(boolean expanded, boolean animated) {
        if (mIndicator == null) {
            return;
        }
        float rotation = expanded ? ROTATION_EXPANDED : ROTATION_COLLAPSED;
        if (animated) {
            mIndicator.animate().rotation(rotation).setDuration(300).start();
        } else {
            mIndicator.setRotation(rotation);
        }
    }
}
