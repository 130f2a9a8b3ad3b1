/*
 * Exercises the app's interstitial wrappers in AdWrapper.InterstitialAd over the ad SDK, choosing
 * the A/B group in the ab_test_prefs preferences before the home screen opens. One test follows an
 * add-shipment interstitial from load through show to close and checks its events. The other
 * checks that in group B an info-back interstitial is ready as soon as the home has loaded, while
 * in group A it must wait for its own load.
 */
package com.evlato.pack.ad

import android.content.Context
import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd
import com.evlato.pack.AppTestRunner
import com.evlato.pack.ui.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The app's interstitial units over the ad SDK (the home's native row is in HomeTest). */
@RunWith(AppTestRunner::class)
class AppAdsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh sink.
     */
    private val events = EventSink(4)

    /** The A/B group this install was drawn into. */
    private fun group(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences("ab_test_prefs", Context.MODE_PRIVATE)
        .edit().putString("cache_ad_group", name).commit()

    @Test
    fun anInterstitialLoadsThroughTheMoPubAdapterShowsAndClosesWithItsEvents() {
        group("A")
        val home = HomeScreen.open().get()
        val ad = AdWrapper.InterstitialAd.AddShipmentInterstitialAd()
        var loaded: AmberInterstitialAd? = null
        var closed = false
        ad.setInterstitialAdLoaded { loaded = it }
        ad.setInterstitialAdClose { closed = true }
        ad.loadAd(home)
        idle(400)
        // The wrapper's load goes through the MoPub adapter, shown by the class of the loaded ad.
        assertEquals("com.dorroto.sdk.amberadsdk.mopub.interstitial.MoPubInterstitialAd", loaded!!.javaClass.name)
        assertTrue(ad.canShowAd())
        ad.showAd()
        idle(1100)
        // 1100 ms after showAd exactly one ad_save_imp event has been sent, but the ad has not
        // closed yet.
        assertEquals(1, events.named("ad_save_imp").size)
        assertFalse(closed)
        idle(2000)
        // The close arrives within the next 2000 ms, after which canShowAd is false again.
        assertTrue(closed)
        assertFalse(ad.canShowAd())
    }

    @Test
    fun groupBTakesTheInterstitialTheHomeKeepsInItsPoolGroupALoadsItsOwn() {
        group("B")
        val controller = HomeScreen.open()
        idle(400)
        // In group B the ad can show right after loadAd with no idle, because the wrapper takes
        // the interstitial the home loaded.
        assertTrue(AdWrapper.InterstitialAd.InfoBackInterstitialAd().apply { loadAd(controller.get()) }.canShowAd())
        idle(400)
        group("A")
        val own = AdWrapper.InterstitialAd.InfoBackInterstitialAd().apply { loadAd(controller.get()) }
        // Back in group A the wrapper loads its own, so it is not ready until that load finishes
        // during idle(400).
        assertFalse(own.canShowAd())
        idle(400)
        assertTrue(own.canShowAd())
        controller.destroy()
    }
}
