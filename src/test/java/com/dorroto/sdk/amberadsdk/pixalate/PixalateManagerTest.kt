/*
 * Tests how PixalateManager holds ad requests until a block check answers and samples impression
 * pings, driven by the block and upload values given to configure. Pings are read back from
 * Robolectric's log under the Pixalate tag. The tests cover a native ad whose request waits for
 * the check, out-of-range thresholds that turn both features off, the upload rate used as a
 * sampling fraction, and the block status event sent on request.
 */
package com.dorroto.sdk.amberadsdk.pixalate

import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.data.AdRequestData
import com.dorroto.sdk.amberadsdk.data.PixalateConfig
import com.dorroto.sdk.amberadsdk.idle
import com.dorroto.sdk.amberadsdk.impl.R
import com.dorroto.sdk.amberadsdk.loadBanner
import com.dorroto.sdk.amberadsdk.manager.AmberNativeManager
import com.dorroto.sdk.amberadsdk.manager.IAmberNativeManager
import com.dorroto.sdk.amberadsdk.mopub.MoPubAdPlatformCreator
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeEventListener
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder
import com.dorroto.sdk.amberadsdk.startAdSdk
import com.dorroto.sdk.amberadsdk.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PixalateManagerTest {

    /**
     * Installs a config with the given block threshold and upload rate; each test calls it after
     * startAdSdk and before any request or ping.
     */
    private fun configure(block: Double, upload: Float) =
        PixalateManager.updatePixlateConfigStrategy(AdRequestData(AdRequestData.Configure(PixalateConfig(block, upload))))

    /**
     * Only log messages starting with impression count as pings; other Pixalate log output is
     * ignored.
     */
    private fun pings() = ShadowLog.getLogsForTag("Pixalate").map { it.msg }.filter { it.startsWith("impression") }

    @Test
    fun adsWaitForTheBlockCheckAndTheirImpressionsArePinged() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        configure(0.5, 1f)
        val events = mutableListOf<String>()
        var ad: AmberNativeAd? = null
        val binder = AmberViewBinder.Builder(R.layout._default_flow_banner_ad_layout_50)
            .titleId(R.id.mFlowBannerTitleTv).callToActionId(R.id.mFlowBannerCtaTv).build()
        AmberNativeManager(root.context, "app", "pixalate-unit", binder, object : AmberNativeEventListener {
            override fun onNativeAdChainBeginRun(manager: IAmberNativeManager) {}
            override fun onNativeAdRequest(ad: AmberNativeAd) { events += "request" }
            override fun onNativeAdLoaded(loaded: AmberNativeAd) { ad = loaded }
            override fun onNativeAdFailed(errorMsg: String) { events += "failed" }
            override fun onNativeAdImpression(ad: AmberNativeAd) { events += "impression" }
            override fun onNativeAdClick(ad: AmberNativeAd) {}
        }).requestAd()
        // Right after requestAd nothing has been reported, because the request is held until the
        // block check answers.
        assertEquals(emptyList<String>(), events)
        idle(1_000)
        root.addView(ad!!.getAdView(root))
        idle(1_250)
        assertEquals(listOf("request", "impression"), events)
        val ping = pings().single()
        // The ping is passed as the assertion message so a failure shows it whole; it must carry
        // the unit id, the 300x250 size, the paid value and kv7 set to the app id given to
        // AmberNativeManager.
        assertTrue(ping, listOf("caid=pixalate-unit", "kv1=300x250", "paid=50003", "kv7=app").all { it in ping })
    }

    @Test
    fun thresholdsOutOfRangeTurnBlockingAndPingsOff() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        configure(0.05, 1.5f)
        var blocked: Boolean? = null
        PixalateManager.getInstance().requestBlockStatus({ blocked = it }, false)
        // With a block threshold of 0.05 and an upload rate of 1.5, the callback answers false at
        // once, with no idle needed.
        assertEquals(false, blocked)
        PixalateManager.getInstance().sendImpression(loadBanner(MoPubAdPlatformCreator(), root.context, step(0, "unit")).ad)
        // The out-of-range upload rate also means no ping is logged for an impression.
        assertEquals(0, pings().size)
    }

    @Test
    fun impressionsArePingedAtTheUploadRate() {
        val root = startAdSdk(MoPubAdPlatformCreator())
        configure(0.0, 0.25f)
        val ad = loadBanner(MoPubAdPlatformCreator(), root.context, step(0, "unit")).ad
        repeat(400) { PixalateManager.getInstance().sendImpression(ad) }
        // At an upload rate of 0.25, 400 sends expect about 100 pings; the 50..150 window lets the
        // count vary around that.
        assertTrue(pings().size in 50..150)
        // The banner from loadBanner reports 320x50, unlike the 300x250 native ad in the first
        // test.
        assertTrue(pings().all { "kv1=320x50" in it })
    }

    @Test
    fun blockCheckResultIsSentWhenAsked() {
        startAdSdk()
        configure(0.5, 0f)
        val sink = EventSink(16)
        var blocked: Boolean? = null
        PixalateManager.getInstance().requestBlockStatus({ blocked = it }, true)
        // With the send flag true the callback is not called synchronously.
        assertNull(blocked)
        idle(0)
        assertEquals(false, blocked)
        // The sink, created before the request, must then hold one block status event with
        // block_status allow.
        assertEquals("allow", sink.named("ad_pixalate_block_status").single()["block_status"])
    }
}
