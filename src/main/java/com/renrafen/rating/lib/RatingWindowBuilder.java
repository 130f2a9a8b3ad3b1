/*
 * Creates and shows a rating window wired to the given responder.
 */
package com.renrafen.rating.lib;

import android.content.Context;

public interface RatingWindowBuilder {
    void buildWindow(Context context, RatingComponent component, RatingResponder responder);
}
