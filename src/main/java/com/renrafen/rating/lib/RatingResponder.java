/*
 * Events a rating window reports: star changes, cancellation and confirmation.
 */
package com.renrafen.rating.lib;

public interface RatingResponder {
    void onRating(ActiveWindow window, int rating);
    void onCancel(ActiveWindow window);
    void onPerform(ActiveWindow window);
}
