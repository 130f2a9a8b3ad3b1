/*
 * Drives MoPub rewarded-video ads through the SDK's reward controller and checks the order of
 * listener callbacks each ad receives. Each test starts the SDK with the MoPub creator, loads one
 * or more units through load, waits, shows one ad and compares the recorded event names. The Video
 * listener records the events and can also destroy its ad from inside a chosen callback.
 */
package com.dorroto.sdk.amberadsdk.mopub.reward

import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.mopub.MoPubAdPlatformCreator
import com.dorroto.sdk.amberadsdk.reward.video.base.AmberRewardVideoAdImpl
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MoPubRewardVideoTest {

    /**
     * Records each callback's name in events and, when that name equals destroyOn, destroys the ad
     * inside that same callback.
     */
    private class Video(private val destroyOn: String = "") : IRewardVideoAdListener<IAd> {
        val events = mutableListOf<String>()
        var ad: AmberRewardVideoAdImpl? = null
        private fun on(event: String, ad: IAd) {
            events += event
            if (event == destroyOn) ad.destroy()
        }
        override fun onAdRequest(ad: IAd) = on("request", ad)
        /**
         * Keeps the loaded ad so the test can call showAd on it; the cast throws if an ad of
         * another type arrives.
         */
        override fun onAdLoadSuccess(ad: IAd) { this.ad = ad as AmberRewardVideoAdImpl; on("loaded", ad) }
        /**
         * A failure carries no ad, so it is only recorded and can never trigger destroyOn.
         */
        override fun onAdLoadFailure(adError: AdError) { events += "failed" }
        override fun onRewardVideoStarted(ad: IAd) = on("started", ad)
        override fun onRewardVideoCompleted(ad: IAd) = on("completed", ad)
        override fun onRewarded(ad: IAd) = on("rewarded", ad)
        override fun onAdClick(ad: IAd) = on("click", ad)
        override fun onAdClosed(ad: IAd) = on("closed", ad)
    }

    /**
     * Builds a controller for the unit with this listener and starts its load, then returns the
     * same listener so the test can read its events later.
     */
    private fun load(unit: String, video: Video) = video.also {
        val context = RuntimeEnvironment.getApplication()
        MoPubAdPlatformCreator().createRewardVideoController(context, step(0, unit), it, WeakReference(context)).loadAd()
    }

    @Test
    fun rewardedVideoLoadsPlaysAndRewards() {
        startAdSdk(MoPubAdPlatformCreator())
        val video = load("reward-unit", Video())
        idle(300)
        // The load callback must have set ad by the end of idle(300), or the !! throws.
        video.ad!!.showAd()
        idle(3_000)
        // A full show yields these six events in this order, so a missing or reordered callback
        // fails the comparison.
        assertEquals(listOf("request", "loaded", "started", "completed", "rewarded", "closed"), video.events)
    }

    @Test
    fun callbacksReachOnlyTheAdsOfTheirUnit() {
        startAdSdk(MoPubAdPlatformCreator())
        val first = load("unit-a", Video())
        val second = load("unit-b", Video())
        idle(300)
        first.ad!!.showAd()
        idle(3_000)
        // Showing unit-a must leave unit-b's listener at its two load events; any show event here
        // would mean a callback reached the wrong unit.
        assertEquals(listOf("request", "loaded"), second.events)
        assertEquals("closed", first.events.last())
        second.ad!!.destroy()
    }

    @Test
    fun anAdMayBeDestroyedInsideItsCallbacks() {
        startAdSdk(MoPubAdPlatformCreator())
        val kept = load("kept-unit", Video(destroyOn = "rewarded"))
        val dropped = load("dropped-unit", Video(destroyOn = "loaded"))
        idle(300)
        kept.ad!!.showAd()
        idle(3_000)
        // dropped destroys itself on loaded, so nothing follows its load events.
        assertEquals(listOf("request", "loaded"), dropped.events)
        // kept destroys itself on rewarded, so closed is expected to be absent from its list.
        assertEquals(listOf("request", "loaded", "started", "completed", "rewarded"), kept.events)
    }
}
