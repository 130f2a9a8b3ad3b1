/*
 * Tests the rating dialog that RatingComponent builds with 3 as the score separator. Tapping a
 * star and then the button opens either a store page or a feedback mail, and the close button or
 * back cancels the dialog. A callback records each event as text in events, so tests can check the
 * order of the calls. storeAnswers registers an activity for one view URL in Robolectric's package
 * manager, which decides whether a store link can open. Started activities are read back from the
 * shadow activity.
 */
package com.renrafen.rating.lib

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private lateinit var activity: Activity
    /**
     * Events in the order the dialog reports them; "seek 0>5" records a change from 0 to 5 stars.
     */
    private val events = mutableListOf<String>()

    private val callback = object : UserRatingCallback {
        override fun onSeekRating(before: Int, current: Int) { events += "seek $before>$current" }
        override fun onShowRatingBar() { events += "show" }
        override fun onCancelRating() { events += "cancel" }
        override fun onPerformRating(score: Int, hasJump: Boolean) { events += "rate $score $hasJump" }
        override fun onPerformFeedback(score: Int, hasJump: Boolean) { events += "feedback $score $hasJump" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun show(cancelAble: Boolean = false): RatingDialog {
        RatingComponent.construct()
            .feedbackEmail("feedback@support.example")
            .feedbackSubject("Feedback")
            .ratingScoreSeparator(3)
            .cancelAble(cancelAble)
            .build()
            .showRatingDialog(activity, callback)
        // The dialog is taken as the latest one Robolectric saw shown.
        return ShadowDialog.getLatestDialog() as RatingDialog
    }

    /**
     * Stars are 1-based, so star 5 clicks child 4 of the rating bar.
     */
    private fun RatingDialog.tapStar(star: Int) = findViewById<CustomRatingBar>(R.id.ratingBar)!!.getChildAt(star - 1).performClick()

    private fun RatingDialog.submit() = findViewById<Button>(R.id.ratingButton)!!.performClick()

    /**
     * Without a matching ResolveInfo no app handles the URL, and that decides which store branch
     * the dialog takes.
     */
    private fun storeAnswers(url: String) = shadowOf(activity.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" } })

    @Test
    fun fiveStarsAboveTheSeparatorGoToTheStore() {
        storeAnswers("market://details?id=com.evlato.pack")
        val dialog = show()
        val button = dialog.findViewById<Button>(R.id.ratingButton)!!
        assertEquals("Tap a star to rate", button.text.toString())

        dialog.tapStar(5)
        assertEquals("Submit", button.text.toString())
        dialog.submit()

        assertEquals("market://details?id=com.evlato.pack", shadowOf(activity).nextStartedActivity.dataString)
        // Showing reports "seek 0>0" and then "show", and tapping reports "seek 0>5". Submitting
        // 5, which is above 3, opens the store, and true records that an activity started.
        assertEquals(listOf("seek 0>0", "show", "seek 0>5", "rate 5 true"), events)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aScoreEqualToTheSeparatorSendsFeedbackMail() {
        // A score of 3 equals the separator, so it counts as low and leads to feedback rather than
        // the store.
        show().run { tapStar(3); submit() }

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@support.example", mail.dataString)
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("feedback 3 true", events.last())
    }

    @Test
    fun withoutAMarketAppTheWebStoreOpensAndWithoutEitherNothingDoes() {
        show().run { tapStar(4); submit() }
        // 4 is above 3, but no app resolves either store URL, so nothing starts and hasJump is
        // false.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("rate 4 false", events.last())

        // With only the web URL registered, the dialog falls back to it.
        storeAnswers("https://play.google.com/store/apps/details?id=com.evlato.pack")
        show().run { tapStar(4); submit() }
        assertEquals("https://play.google.com/store/apps/details?id=com.evlato.pack", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("rate 4 true", events.last())
    }

    @Test
    fun closeButtonOrBackCancelsOnce() {
        val closed = show(cancelAble = true)
        closed.findViewById<View>(R.id.closeButton)!!.performClick()
        val backed = show(cancelAble = true)
        backed.cancel()
        // Runs the pending main-looper work so both dismissals and their callbacks finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(closed.isShowing)
        assertFalse(backed.isShowing)
        // Each dialog reports cancel once, so two dialogs give two events, and neither path starts
        // an activity.
        assertEquals(2, events.count { it == "cancel" })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
