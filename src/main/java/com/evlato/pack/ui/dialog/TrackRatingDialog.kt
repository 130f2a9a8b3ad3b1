/*
 * Star-rating dialog that reports each rating to the library responder and to StatisticalWrapper.
 * onCreate reports the default rating, disables submit, sets the bar before attaching the
 * listener, and calls AppPrefs.updateShowRating(false). Each later star change swaps the guide
 * image, enables submit only for a score above zero, and reports again. Submit hands the dialog to
 * responder.onPerform and the close button to responder.onCancel.
 */
package com.evlato.pack.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.renrafen.rating.lib.ActiveWindow
import com.renrafen.rating.lib.RatingResponder
import com.evlato.pack.R
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.AppPrefs
import com.willy.ratingbar.BaseRatingBar

class TrackRatingDialog(context: Context,private val defaultRating:Int,private val responder: RatingResponder): AlertDialog(context),
    ActiveWindow, BaseRatingBar.OnRatingChangeListener {

    /**
     * Submit stays disabled until onRatingChange runs, so the score logged on submit is always the
     * bar's latest value after truncation.
     */
    private var mCurrentRatingScore:Int = defaultRating

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_rating_layout)

        responder.onRating(this,defaultRating)

        // Submit stays disabled until a rating change gives a score above zero.
        findViewById<TextView>(R.id.ratingButton)?.apply {
            isEnabled = false
        }

        findViewById<TextView>(R.id.ratingButton)?.setOnClickListener {
            responder.onPerform(this@TrackRatingDialog)
            StatisticalWrapper.rateSubmitClick(mCurrentRatingScore)
        }

        findViewById<ImageButton>(R.id.closeButton)?.setOnClickListener {
            responder.onCancel(this)
            StatisticalWrapper.rateAlertClose(StatisticalWrapper.EVENT_VALUE_CLOSE_BUTTON)
        }

        // The rating is set before the listener is attached, so this initial value fires no
        // onRatingChange and submit stays disabled.
        findViewById<BaseRatingBar>(R.id.ratingBar)?.apply {
            rating = defaultRating.toFloat()
        }
        findViewById<BaseRatingBar>(R.id.ratingBar)?.apply {
            onRatingChangeListener = this@TrackRatingDialog
        }

        // Outside taps do not cancel the dialog, so it is closed through the close button or back
        // press, and both of those are logged.
        setCanceledOnTouchOutside(false)
        AppPrefs.updateShowRating(false)
        StatisticalWrapper.rateAlertPv()
    }

    /**
     * Back press cancels through super and logs the back-button close, but unlike the close button
     * it does not call responder.onCancel.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        StatisticalWrapper.rateAlertClose(StatisticalWrapper.EVENT_VALUE_BACK_BUTTON)
    }

    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {

        // toInt truncates, so a rating of 3.5 becomes 3.
        mCurrentRatingScore = rating.toInt()

        // A score outside 0..5 matches no branch and leaves the guide image unchanged.
        when (mCurrentRatingScore) {
            0 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_default_start)
            }
            1 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_1start)
            }
            2 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_2start)
            }
            3 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_3start)
            }
            4 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_4start)
            }
            5 -> {
                findViewById<ImageView>(R.id.guideImage)?.setImageResource(R.mipmap.rating_5start)
            }
        }

        findViewById<TextView>(R.id.ratingButton)?.apply {
            // A rating of 0 disables submit and a rating of 1 enables it.
            isEnabled = mCurrentRatingScore > 0
        }

        responder.onRating(this,mCurrentRatingScore)

        StatisticalWrapper.rateStarClick(mCurrentRatingScore)
    }
}
