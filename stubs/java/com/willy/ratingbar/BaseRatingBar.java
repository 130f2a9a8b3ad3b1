// Stand-in for SimpleRatingBar (com.willy.ratingbar, ome450901), which no registry serves:
// BaseRatingBar, a small star-rating input.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * A row of stars (srb_numStars, default 5) the user rates by touching; the rating moves in steps
 * of srb_stepSize (default 1). Each change is reported to the {@link OnRatingChangeListener}.
 * Attributes (app namespace, optional): srb_numStars, srb_stepSize, srb_rating.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int FILLED_COLOR = Color.rgb(0xFF, 0xB3, 0x00);
    private static final int EMPTY_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private int mNumStars = 5;
    private float mStepSize = 1f;
    private float mRating;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float rating = 0f;
        if (attrs != null) {
            String pkg = context.getPackageName();
            // Only these three attributes are read here, while the library also takes others such
            // as srb_starWidth and srb_isIndicator.
            int[] ids = {
                    getResources().getIdentifier("srb_numStars", "attr", pkg),
                    getResources().getIdentifier("srb_stepSize", "attr", pkg),
                    getResources().getIdentifier("srb_rating", "attr", pkg)};
            if (ids[0] != 0 && ids[1] != 0 && ids[2] != 0) {
                int[] sorted = ids.clone();
                Arrays.sort(sorted);
                TypedArray a = context.obtainStyledAttributes(attrs, sorted);
                mNumStars = Math.max(1, a.getInt(Arrays.binarySearch(sorted, ids[0]), mNumStars));
                mStepSize = a.getFloat(Arrays.binarySearch(sorted, ids[1]), mStepSize);
                rating = a.getFloat(Arrays.binarySearch(sorted, ids[2]), 0f);
                a.recycle();
            }
        }
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(pad, pad, pad, pad);
            addView(star, new LayoutParams(size, size));
        }
        mRating = clamp(rating);
        updateStars();
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = clamp(rating);
        if (value == mRating) {
            return;
        }
        mRating = value;
        updateStars();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return mListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private float clamp(float rating) {
        float stepped = mStepSize > 0 ? (float) Math.ceil(rating / mStepSize - 1e-4f) * mStepSize : rating;
        return Math.max(0f, Math.min(stepped, mNumStars));
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            // Stars are drawn as plain circles in fixed colours, and a partly filled star is shown
            // at half opacity whatever its fraction, whereas the library draws its star drawables
            // (srb_drawableFilled, srb_drawableEmpty) and fills a partial star in proportion.
            GradientDrawable star = new GradientDrawable();
            star.setShape(GradientDrawable.OVAL);
            if (fill >= 1f) {
                star.setColor(FILLED_COLOR);
            } else if (fill > 0f) {
                star.setColor(Color.argb(0x80, 0xFF, 0xB3, 0x00));
            } else {
                star.setColor(Color.TRANSPARENT);
                star.setStroke((int) (2 * getResources().getDisplayMetrics().density), EMPTY_COLOR);
            }
            ((ImageView) getChildAt(i)).setImageDrawable(star);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (getChildCount() > 0) {
                    float starWidth = getChildAt(0).getWidth();
                    float x = event.getX() - getPaddingLeft();
                    if (starWidth > 0) {
                        setRating(Math.max(x, 1f) / starWidth, true);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
