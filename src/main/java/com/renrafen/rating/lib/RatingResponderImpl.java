/*
 * Remembers the latest score, forwards events to the optional callback, and on confirmation
 * chooses the store or email route by comparing the score with the component's separator, then
 * dismisses the window.
 */
package com.renrafen.rating.lib;

import android.content.Context;

public class RatingResponderImpl implements RatingResponder {
    private final RatingComponent component;
    private final UserRatingCallback callback;
    /**
     * Starts at 0, so the first onSeekRating reports a before value of 0.
     */
    private int mCurrentRatingScore;

    RatingResponderImpl(RatingComponent component, UserRatingCallback callback) {
        this.callback = callback;
        this.component = component;
    }

    @Override
    public void onRating(ActiveWindow window, int rating) {
        if(null != callback) {
            callback.onSeekRating(mCurrentRatingScore, rating);
        }
        mCurrentRatingScore = rating;
    }

    @Override
    public void onCancel(ActiveWindow window) {
        // Dismisses before notifying, so the callback runs with the window already closed.
        window.dismiss();
        if(null != callback) {
            callback.onCancelRating();
        }
    }

    @Override
    public void onPerform(ActiveWindow window) {
        boolean result;
        Context context = window.getContext();
        // Strictly greater than: with separator 3, a score of 3 goes to feedback.
        if(mCurrentRatingScore > component.ratingScoreSeparator) {
            result = component.rating(context);
            if(null != callback) {
                callback.onPerformRating(mCurrentRatingScore, result);
            }
        }else {
            result = component.feedback(context);
            if(null != callback) {
                callback.onPerformFeedback(mCurrentRatingScore, result);
            }
        }
        // Dismissed only after the launch attempt and the callback have run.
        window.dismiss();
    }
}
