/*
 * Checks the bi_ad_impression and bi_ad_click events the tracking code sends for Facebook banners,
 * and the ad_config_load_time event sent on SDK init. Events are read from EventSink instances
 * created after startAdSdk, so they hold only what the test triggers. The banner tests load an ad,
 * attach its view to the root, let time pass and click the call-to-action. They then compare
 * timing fields with recorded uptimes, and counters with the number of ads shown and clicked.
 */
package com.dorroto.sdk.amberadsdk.track

import android.os.SystemClock
import android.widget.TextView
import com.dorroto.sdk.amberadsdk.AmberAdSdk
import com.dorroto.sdk.amberadsdk.BannerEvents
import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.facebook.FacebookAdPlatformCreator
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.impl.R
import com.dorroto.sdk.amberadsdk.loadBanner
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorroto.sdk.amberadsdk.track"])
class AdTrackTest {

    /**
     * Records SystemClock.uptimeMillis at request and at load success, after the BannerEvents
     * handling, so the test can compute the expected req_fill_time.
     */
    private class TimedBanner : BannerEvents() {
        var requestedAt = 0L
        var loadedAt = 0L
        override fun onAdRequest(ad: IAd) { super.onAdRequest(ad); requestedAt = SystemClock.uptimeMillis() }
        override fun onAdLoadSuccess(ad: IAd) { super.onAdLoadSuccess(ad); loadedAt = SystemClock.uptimeMillis() }
    }

    @Test
    fun impressionAndClickEventsCarryTimingsAndCounters() {
        val root = startAdSdk(FacebookAdPlatformCreator())
        val firebase = EventSink(4)
        val banner = loadBanner(FacebookAdPlatformCreator(), root.context, step(0, "track-unit"), TimedBanner()) as TimedBanner
        val view = banner.ad!!.getAdView(root)
        idle(2_000)
        root.addView(view)
        idle(100)
        view.requireViewById<TextView>(R.id.mFlowBannerCtaTv).performClick()
        val impression = firebase.named("bi_ad_impression").single()
        // req_fill_time must equal the exact gap between the two callbacks; for example, a request
        // at 1000 and a load at 1040 give "40".
        assertEquals((banner.loadedAt - banner.requestedAt).toString(), impression["req_fill_time"])
        // The ad is already filled when the view is attached after idle(2_000), and the impression
        // comes within the next idle(100), so fill_imp_time falls in 2000..2100 ms.
        assertTrue(impression["fill_imp_time"]!!.toLong() in 2_000..2_100)
        // A first ad gives life and day counts of 1; the platform and unit ids are compared as
        // literal strings.
        assertEquals(listOf("1", "1", "50001", "track-unit"),
            listOf(impression["life_count"], impression["day_count"], impression["platform_id"], impression["unit_id"]))
        val click = firebase.named("bi_ad_click").single()
        // The click is tied to its impression by the shared unique_id.
        assertEquals(impression["unique_id"], click["unique_id"])
        assertEquals("1", click["life_count"])
    }

    @Test
    fun countersGoOnAcrossClicksAndAds() {
        val root = startAdSdk(FacebookAdPlatformCreator())
        val firebase = EventSink(4)
        repeat(2) {
            // Each pass loads a new ad on the same unit and takes its view with a null parent.
            val view = loadBanner(FacebookAdPlatformCreator(), root.context, step(0, "track-unit")).ad!!.getAdView(null)
            root.addView(view)
            idle(100)
            view.requireViewById<TextView>(R.id.mFlowBannerCtaTv).performClick()
        }
        // The counters keep going across ads: the second impression has life_count 2 and the
        // second click has day_count 2.
        assertEquals(listOf("1", "2"), firebase.named("bi_ad_impression").map { it["life_count"] })
        assertEquals(listOf("1", "2"), firebase.named("bi_ad_click").map { it["day_count"] })
    }

    @Test
    fun adConfigLoadTimeIsSentAndOnlyTheFirstCountsAsFirst() {
        startAdSdk()
        val facebook = EventSink(16)
        AmberAdSdk.getInstance().initSDK(AmberAdSdk.InitialConfig.Builder("app", false).build())
        val event = facebook.named("ad_config_load_time").single()
        // The single event reports success with firstSend false and zero load and total times.
        assertEquals(listOf("true", "false", "0", "0"),
            listOf(event["isSuccess"], event["firstSend"], event["load_time"], event["totalTime"]))
    }
}
