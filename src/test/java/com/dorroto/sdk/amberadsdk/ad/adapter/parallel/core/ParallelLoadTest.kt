/*
 * Robolectric tests of parallel banner loading. ParallelBannerAdLoader loads one unit through
 * every started network, and ParallelReplaceLoadListenerImpl merges per-network results into one
 * callback. The tests also feed it loads from loadBanner directly. Slot records success, failure
 * and show in order and keeps the ad it received, so each test checks what a caller of the
 * parallel loader sees.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.core

import android.view.ViewGroup
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.facebook.FacebookAdPlatformCreator
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.loadBanner
import com.dorroto.sdk.amberadsdk.mopub.MoPubAdPlatformCreator
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParallelLoadTest {

    private class Slot : IParallelCallback {
        val events = mutableListOf<String>()
        var ad: IViewAd? = null
        override fun onAdLoadSuccess(controller: IAdController, ad: IAd) { events += "success"; this.ad = ad as IViewAd }
        override fun onAdLoadFailure(controller: IAdController, adError: AdError) { events += "failure: ${adError.errorMsg}" }
        override fun onAdShow(controller: IAdController, ad: IAd) { events += "show" }
    }

    @Test
    fun firstSuccessIsReportedOnceAndShownOnce() {
        val root = startAdSdk(FacebookAdPlatformCreator(), MoPubAdPlatformCreator())
        val slot = Slot()
        ParallelBannerAdLoader(root.context, "app", "parallel-unit", 1001, slot).loadAd()
        idle(300)
        val view = slot.ad!!.getAdView(null) as ViewGroup
        root.addView(view)
        idle(1_250)
        assertEquals(listOf("success", "show"), slot.events)
        assertEquals(50001, slot.ad!!.adPlatformId)
        // Only one ad view ends up in the container.
        assertEquals(1, view.childCount)
    }

    @Test
    fun aBetterAdLoadedLaterIsSwappedIntoTheSameView() {
        val root = startAdSdk()
        val slot = Slot()
        val merged = ParallelReplaceLoadListenerImpl(root.context, 2, 2, "app", "unit", 1001, 2, slot)
        // These are step 1 and step 0 of the same unit; the step 0 ad replaces the other one
        // below.
        val worse = loadBanner(MoPubAdPlatformCreator(), root.context, step(1, "unit"))
        val better = loadBanner(FacebookAdPlatformCreator(), root.context, step(0, "unit"))
        merged.onAdLoadSuccess(worse.controller, worse.ad)
        val view = slot.ad!!.getAdView(null) as ViewGroup
        val worseView = worse.ad!!.getAdView(null) as ViewGroup
        // The first success goes straight into the slot's container as its child.
        assertSame(worseView, view.getChildAt(0))
        merged.onAdLoadSuccess(better.controller, better.ad)
        // idle(0) runs the swap, which is posted to the main looper.
        idle(0)
        assertSame(better.ad!!.getAdView(null), view.getChildAt(0))
        assertEquals(50001, slot.ad!!.adPlatformId)
        // The swap is not reported as a second success, so the caller hears one success for both
        // loads.
        assertEquals(listOf("success"), slot.events)
        // The replaced view is left empty.
        assertEquals(0, worseView.childCount)
    }

    @Test
    fun failureIsReportedOnlyWhenEveryLoadFails() {
        val root = startAdSdk(FacebookAdPlatformCreator(), MoPubAdPlatformCreator())
        val allFail = Slot()
        ParallelBannerAdLoader(root.context, "app", "", 1001, allFail).loadAd()
        // With an empty unit, both networks fail before any idle. The single failure joins their
        // two messages with '#'.
        assertEquals(listOf("failure: placementId is null#placementId is null"), allFail.events)

        val oneFails = Slot()
        val merged = ParallelReplaceLoadListenerImpl(root.context, 2, 2, "app", "unit", 1001, 2, oneFails)
        val loaded = loadBanner(MoPubAdPlatformCreator(), root.context, step(1, "unit"))
        // One of two loads failing reports nothing; the later success comes through alone.
        merged.onAdLoadFailure(loaded.controller, AdError.create("no fill"))
        merged.onAdLoadSuccess(loaded.controller, loaded.ad)
        assertEquals(listOf("success"), oneFails.events)
    }
}
