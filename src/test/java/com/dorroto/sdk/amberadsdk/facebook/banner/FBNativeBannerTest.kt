/*
 * Loads a native banner through FacebookAdPlatformCreator into a live content view and checks the
 * flow-banner layout it fills. That covers the title and call-to-action text, an AdIconView, an
 * AdOptionsView two levels inside a NativeAdLayout, and a 50 dp height.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner

import android.view.View
import android.widget.TextView
import com.dorroto.sdk.amberadsdk.facebook.FacebookAdPlatformCreator
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.impl.R
import com.dorroto.sdk.amberadsdk.loadBanner
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FBNativeBannerTest {

    @Test
    fun nativeBannerRendersInTheFlowBannerLayout() {
        val root = startAdSdk(FacebookAdPlatformCreator())
        val banner = loadBanner(FacebookAdPlatformCreator(), root.context, step(0, "fb-banner"))
        val view = banner.ad!!.getAdView(root)
        root.addView(view)
        // Gives looper time for layout and the show callback.
        idle(1_250)
        assertEquals("Audience Network", view.requireViewById<TextView>(R.id.mFlowBannerTitleTv).text)
        assertEquals("Install Now", view.requireViewById<TextView>(R.id.mFlowBannerCtaTv).text)
        assertTrue(view.findViewById<View>(R.id.mFlowBannerIconIv) is AdIconView)
        val options = view.findViewById<View>(R.id._ad_options_view)
        assertTrue(options is AdOptionsView && options.parent.parent is NativeAdLayout)
        // 50 dp in pixels at the test density.
        assertEquals((50 * root.resources.displayMetrics.density).toInt(), view.height)
        // performClick returns false when no click listener ran, so the title itself takes no
        // clicks. The call-to-action click then adds "click" to the events.
        assertFalse(view.requireViewById<TextView>(R.id.mFlowBannerTitleTv).performClick())
        view.requireViewById<TextView>(R.id.mFlowBannerCtaTv).performClick()
        assertEquals(listOf("request", "loaded", "show", "click"), banner.events)
    }
}
