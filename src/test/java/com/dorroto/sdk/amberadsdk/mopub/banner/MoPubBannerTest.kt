/*
 * Banner tests for MoPubAdPlatformCreator under Robolectric. A shown banner replaces its child
 * after 62 s of looper time and keeps that child while the container is GONE. An empty unit ends
 * in one failure and no ad.
 */
package com.dorroto.sdk.amberadsdk.mopub.banner

import android.view.View
import android.view.ViewGroup
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.loadBanner
import com.dorroto.sdk.amberadsdk.mopub.MoPubAdPlatformCreator
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoPubBannerTest {

    @Test
    fun bannerLoadsAndRefreshesOnceViewable() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        val banner = loadBanner(MoPubAdPlatformCreator(), root.context, step(0, "mopub-banner"))
        val view = banner.ad!!.getAdView(root) as ViewGroup
        root.addView(view)
        val shown = view.getChildAt(0)
        shown.performClick()
        // 62 s of looper time passes with the banner attached, after which a different child fills
        // the container.
        idle(62_000)
        assertNotSame(shown, view.getChildAt(0))
        // The recorded events hold request, loaded and click, but no show.
        assertEquals(listOf("request", "loaded", "click"), banner.events)
    }

    @Test
    fun refreshPausesWhileTheBannerIsHidden() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        val view = loadBanner(MoPubAdPlatformCreator(), root.context, step(0, "mopub-banner")).ad!!.getAdView(root) as ViewGroup
        root.addView(view)
        idle(2_000)
        // Hidden after 2 s; then 61 s more passes, and the same child is kept.
        view.visibility = View.GONE
        val shown = view.getChildAt(0)
        idle(61_000)
        assertSame(shown, view.getChildAt(0))
    }

    @Test
    fun emptyPlacementFailsOnceWithoutAnAd() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        val banner = loadBanner(MoPubAdPlatformCreator(), root.context, step(0, ""))
        // The load fails before any ad exists, and the failure is reported once.
        assertEquals(listOf("failed: placementId is null"), banner.events)
        assertNull(banner.ad)
    }
}
