/*
 * Maps a score to the image and button-text resource ids the dialog shows.
 */
package com.renrafen.rating.lib;

public interface RatingDecoder {
    int decodeRatingScoreImage(int ratingScore);
    int decodeRatingScoreButtonText(int ratingScore);
}
