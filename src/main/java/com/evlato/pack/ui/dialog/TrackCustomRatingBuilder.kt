/*
 * Hooks into the rating library's window builder. Each buildWindow call creates and shows a new
 * TrackRatingDialog, seeded with the component's default rating and responder.
 */
package com.evlato.pack.ui.dialog

import android.content.Context

import com.renrafen.rating.lib.RatingComponent
import com.renrafen.rating.lib.RatingResponder
import com.renrafen.rating.lib.RatingWindowBuilder

class TrackCustomRatingBuilder:RatingWindowBuilder {
    override fun buildWindow(context: Context, component: RatingComponent, responder: RatingResponder) {
        TrackRatingDialog(context,component.defaultRating,responder).show()
    }
}
