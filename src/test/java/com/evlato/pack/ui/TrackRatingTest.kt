/*
 * Each test stores one in-transit shipment, opens MainActivity, taps its home row, waits a second
 * on the details and presses back. What follows depends on the stored read flag and on
 * AppPrefs.isShowRating. An unread first track brings the rating dialog once; otherwise an
 * interstitial appears before home. In the dialog, star touches swap the guide image and enable
 * submit. Five stars send the user to the store, and four or fewer open a feedback mail.
 */
package com.evlato.pack.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.dialog.TrackRatingDialog
import com.evlato.pack.utils.AppPrefs
import com.willy.ratingbar.BaseRatingBar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Leaving the details: the rating prompt after a first successful track, else the interstitial. */
@RunWith(AppTestRunner::class)
class TrackRatingTest {
    private val number = "9400111899223197428490"
    /**
     * Set by leave; rating, image and submit read it, so they work only after leave has run.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() = Details.setUp()

    /** Taps the home row of a package whose first events arrived unread (or were already [read]), lets the ad load, and leaves. */
    private fun leave(read: Boolean = false) {
        // Stored unread by default; an unread first track is what the rating prompt follows.
        Details.store(Shipment(number, "usps", "USPS", trackStatus = 2, isRead = read,
            trackinfo = listOf(Trackinfo(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility", "In transit"))))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.waitUntil { number in Details.texts(main) }
        (Details.view(main.window.decorView, number).parent as View).performClick()
        Screens.waitUntil { Details.destination(main) == R.id.trackInfoFragment }
        // One second on the details lets the leave ad load before back is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.onBackPressedDispatcher.onBackPressed()
        // Runs the back navigation and whatever dialog it posts.
        ShadowLooper.idleMainLooper()
    }

    private fun rating(): TrackRatingDialog {
        // Waits for both the return home and the dialog type, because an interstitial could be the
        // latest dialog instead.
        Screens.waitUntil { Details.destination(main) == R.id.homeFragment && ShadowDialog.getLatestDialog() is TrackRatingDialog }
        return ShadowDialog.getLatestDialog() as TrackRatingDialog
    }

    /** Touches the [stars]th star, as a user does. */
    private fun TrackRatingDialog.tap(stars: Int) {
        val bar = findViewById<BaseRatingBar>(R.id.ratingBar)!!
        // Aims at the centre of the chosen star, assuming equal-width stars from x = 0; for
        // example, 40 px stars and [stars] = 5 give 40 × 4.5 = 180.
        val x = bar.getChildAt(0).width * (stars - 0.5f)
        val now = SystemClock.uptimeMillis()
        // DOWN then UP at the same point and time, with no move in between, like a single tap; y =
        // 10 stays inside the bar.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, 10f, 0)) }
    }

    /**
     * Compared through constantState so the image matches the mipmap resource regardless of
     * instance.
     */
    private fun TrackRatingDialog.guide() = findViewById<ImageView>(R.id.guideImage)!!.drawable.constantState

    private fun image(id: Int) = ContextCompat.getDrawable(main, id)!!.constantState

    /**
     * Clicks submit, checks that the dialog closed and returns the intent it started, or null if
     * none.
     */
    private fun submit(dialog: TrackRatingDialog): Intent? {
        dialog.findViewById<TextView>(R.id.ratingButton)!!.performClick()
        assertFalse(dialog.isShowing)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aFirstSuccessfulTrackAsksForARatingOnceAndFiveStarsOpenTheStore() {
        // Without a handler for the store link, the five-star submit would resolve to nothing.
        shadowOf(Details.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evlato.pack")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" } })
        leave()
        val dialog = rating()
        val submit = dialog.findViewById<TextView>(R.id.ratingButton)!!
        assertEquals(image(R.mipmap.rating_default_start), dialog.guide())
        // Submit stays disabled until a star is touched.
        assertFalse(submit.isEnabled)

        dialog.tap(2)
        assertEquals(image(R.mipmap.rating_2start), dialog.guide())
        dialog.tap(5)
        assertEquals(image(R.mipmap.rating_5start), dialog.guide())
        assertTrue(submit.isEnabled)
        assertEquals("market://details?id=com.evlato.pack", submit(dialog)!!.dataString)

        // Shown once: the next visit leaves through the interstitial.
        assertFalse(AppPrefs.isShowRating())
        leave()
        // Any other showing dialog counts as the interstitial here.
        Screens.waitUntil { ShadowDialog.getLatestDialog() !is TrackRatingDialog && ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun fourStarsOrFewerOpenAFeedbackMail() {
        leave()
        val dialog = rating()
        dialog.tap(4)
        assertEquals(image(R.mipmap.rating_4start), dialog.guide())
        val mail = submit(dialog)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:feedback@support.example", mail.action to mail.dataString)
        assertEquals("Package Tracker feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun closeDismissesThePrompt() {
        leave()
        val dialog = rating()
        dialog.findViewById<View>(R.id.closeButton)!!.performClick()
        assertFalse(dialog.isShowing)
        // Close starts nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun leavingOtherwiseShowsTheInterstitialThenGoesBack() {
        leave(read = true)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertTrue("MoPub interstitial" in Screens.texts(ad.window!!.decorView).joinToString())
        // While the ad is showing the screen stays on the details; dismissing it completes the
        // return home.
        assertEquals(R.id.trackInfoFragment, Details.destination(main))

        ad.dismiss()
        Screens.waitUntil { Details.destination(main) == R.id.homeFragment }
        // The rating stays pending because this leave did not show it.
        assertTrue(AppPrefs.isShowRating())
    }
}
