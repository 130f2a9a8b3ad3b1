/*
 * Star rating widget: inflates a layout of star buttons, turns a tap on any star into a 1-based
 * rating, checks the stars up to that rating and reports every change to a single listener.
 */
package com.renrafen.rating.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomRatingBar extends ConstraintLayout {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(int rating);
    }

    private final StarButton[] children;
    private OnRatingBarChangeListener listener;
    private int rating;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.amber_lib_rating_layout, this);
        // The number of inflated children is the maximum rating, and the cast requires every
        // direct child of the layout to be a StarButton, otherwise construction fails with a
        // ClassCastException.
        int count = getChildCount();
        children = new StarButton[count];
        for(int i = 0; i < count; i++) {
            children[i] = (StarButton) getChildAt(i);
            // The loop index is copied into a final local so each click listener keeps its own
            // position; tapping the third child (index 2) sets rating 3.
            final int index = i;
            children[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(index + 1, true);
                }
            });
        }
    }

    void setStarColor(int color) {
        for (StarButton child : children) {
            child.setColor(color);
        }
    }

    /**
     * The rating is stored even when it exceeds the star count, but the stars are only redrawn
     * when it is within range; with rating 3 of five stars, indices 0 to 2 are checked and 3 to 4
     * unchecked, and a rating of 0 unchecks all.
     */
    void setRating(int rating, boolean animation) {
        this.rating = rating;
        if(rating <= children.length) {
            for (int i = 0; i < children.length; i++) {
                StarButton child = children[i];
                if(animation) {
                    child.setChecked(i < rating);
                }else {
                    child.setCheckedWithoutAnimation(i < rating);
                }
            }
        }
        // The listener is notified on every call, even when the value is unchanged or out of
        // range, so tapping the same star twice reports the same rating twice.
        if(null != listener) {
            listener.onRatingChanged(rating);
        }
    }

    void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }
}
