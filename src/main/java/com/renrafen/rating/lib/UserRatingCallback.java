/*
 * Optional observer of rating events; hasJump reports whether the store or email activity started.
 */
package com.renrafen.rating.lib;

public interface UserRatingCallback {
    void onSeekRating(int before, int current);
    void onShowRatingBar();
    void onCancelRating();
    void onPerformRating(int score, boolean hasJump);
    void onPerformFeedback(int score, boolean hasJump);
}
