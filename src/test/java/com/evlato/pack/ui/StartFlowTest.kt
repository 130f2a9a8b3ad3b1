/*
 * Launches StartActivity from the package's launch intent and follows both the first-run path and
 * a returning start. Time moves forward only through idle. Analytics arrive in an EventSink that
 * the tests read by event name. On a first run, the rights text links open dialogs, the start
 * button records consent, and a clipboard question follows, then an ad, the intro animation, a
 * second ad and finally MainActivity. On a returning start, AppPrefs.updateFirstOpen skips that
 * path, and without a network the start ad's five-second limit decides when home opens.
 */
package com.evlato.pack.ui

import android.content.Context
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.idle
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.ui.HomeScreen.dialogTexts
import com.evlato.pack.ui.activity.StartActivity
import com.evlato.pack.utils.AppPrefs
import com.renrafen.lib.statistical.privacy.PrivacyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher activity: first run (consent, clipboard question, two ads around the intro) and a returning start. */
@RunWith(AppTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Collects analytics events for the assertions. events.named(...) gives the parameter maps of
     * one event name, and events.events holds everything collected.
     */
    private val events = EventSink(4)

    private fun launch(): StartActivity {
        // The !! throws if the package declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
    }

    /**
     * Consumes the next started intent, so each call sees a given start at most once; null means
     * nothing was started.
     */
    private fun nextActivity(start: StartActivity) = shadowOf(start).nextStartedActivity?.component?.className

    @Test
    fun firstRunRecordsConsentAsksForTheClipboardAndShowsBothAdsAroundTheIntro() {
        val start = launch()
        val rights = start.findViewById<TextView>(R.id.rightsTv)
        // Span order follows the text: the first link opens the privacy policy and the second
        // opens the terms.
        val links = (rights.text as Spanned).getSpans(0, rights.text.length, ClickableSpan::class.java)
        links[0].onClick(rights)
        assertTrue(dialogTexts().any { "https://app.example/privacy-policy" in it })
        links[1].onClick(rights)
        assertTrue(dialogTexts().any { "https://app.example/terms" in it })
        ShadowDialog.getLatestDialog().dismiss()
        // Moves the clock past the dismissed dialog before the start button is used.
        idle(1000)

        start.findViewById<View>(R.id.startTv).performClick()
        // The consent flag is read straight from the privacy library's preferences; -1 would mean
        // nothing was stored, and 1 records agreement.
        assertEquals(1, app.getSharedPreferences("renrafen_privacy", Context.MODE_PRIVATE).getInt("consent", -1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_grant).performClick()
        assertTrue(AppPrefs.detectClipboard)
        assertEquals(listOf(mapOf("choise" to "on")), events.named("clipboard_permission"))

        // The first interstitial shows, records its impression and closes by itself.
        assertTrue("MoPub interstitial" in dialogTexts())
        // 3100 ms takes the interstitial past its self-close; only then is its impression counted.
        idle(3100)
        assertEquals(1, events.named("ad_fo_1st_imp").size)
        val intro = start.findViewById<LottieAnimationView>(R.id.lottieAnimView)
        assertTrue(intro.isShown)
        // The start controls are hidden while the intro plays.
        assertEquals(View.GONE, start.findViewById<View>(R.id.startLayout).visibility)
        // Advances 500 ms per check until the second ad reports an impression.
        Screens.waitUntil { idle(500); events.named("ad_fo_2nd_imp").isNotEmpty() }
        // Nothing is started while the second ad is up; 3000 ms later MainActivity is started and
        // the launcher finishes.
        assertNull(nextActivity(start))
        idle(3000)
        assertEquals(MainActivity::class.java.name, nextActivity(start))
        assertTrue(start.isFinishing)
    }

    @Test
    fun consentRefusedEarlierStaysRefusedAndSkippingTheClipboardIsStored() {
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, false)
        // Only what this start sends counts, not a late event of an earlier test's background work.
        events.events.clear()
        launch().findViewById<View>(R.id.startTv).performClick()
        assertTrue(PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(app))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_skip).performClick()
        assertFalse(AppPrefs.detectClipboard)
        assertFalse(AppPrefs.isFirstOpen)
        // Nothing reaches analytics without consent.
        assertTrue(events.events.isEmpty())
    }

    @Test
    fun aStartAdThatDoesNotLoadGivesWayToHomeAfterFiveSeconds() {
        AppPrefs.updateFirstOpen()
        // With no active network the start ad cannot load, so only the time limit moves on.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val start = launch()
        // 4900 ms is just under the limit and 200 more passes it, which places the switch to home
        // between the two.
        idle(4900)
        assertNull(nextActivity(start))
        idle(200)
        assertEquals(MainActivity::class.java.name, nextActivity(start))
        // The page view is recorded even though no impression follows.
        assertTrue(events.named("ad_app_open_pv").isNotEmpty())
        assertTrue(events.named("ad_app_open_imp").isEmpty())
    }

    @Test
    fun leavingDuringTheStartAdWaitOpensNothingLater() {
        AppPrefs.updateFirstOpen()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val start = Robolectric.buildActivity(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Destroyed before the limit; 5100 ms later nothing has been started, so the pending
        // switch dies with the activity.
        start.pause().stop().destroy()
        idle(5100)
        assertNull(nextActivity(start.get()))
    }
}
