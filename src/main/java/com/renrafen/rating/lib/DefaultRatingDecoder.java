package com.renrafen.rating.lib;

/**
 * The library's guide image for each score 0..5, and the button text: a prompt to pick a star
 * for 0, "Submit" once a star is picked. Scores outside 0..5 are clamped.
 */
public class DefaultRatingDecoder implements RatingDecoder {

    private static final int[] IMAGES = {
            R.drawable.amber_lib_rating_score_0,
            R.drawable.amber_lib_rating_score_1,
            R.drawable.amber_lib_rating_score_2,
            R.drawable.amber_lib_rating_score_3,
            R.drawable.amber_lib_rating_score_4,
            R.drawable.amber_lib_rating_score_5,
    };

    public DefaultRatingDecoder() {
    }

    @Override
    public int decodeRatingScoreImage(int ratingScore) {
        return IMAGES[Math.max(0, Math.min(ratingScore, IMAGES.length - 1))];
    }

    @Override
    public int decodeRatingScoreButtonText(int ratingScore) {
        return ratingScore <= 0 ? R.string.amber_lib_rating_pick_star : R.string.amber_lib_rating_submit;
    }
}
