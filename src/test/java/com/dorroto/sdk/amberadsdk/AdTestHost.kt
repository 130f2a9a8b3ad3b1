/*
 * Test helpers for the ad SDK under Robolectric. startAdSdk initialises the SDK with the given
 * network creators and returns a content view on a set-up activity. idle moves the paused main
 * looper forward, step builds a step config, and loadBanner drives one banner load. BannerEvents
 * and EventSink record callbacks and statistics events so tests can compare them as lists.
 */
package com.dorroto.sdk.amberadsdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener
import com.dorroto.sdk.amberadsdk.data.AdStepConfig
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.EventAble
import com.renrafen.lib.statistical.StatisticalManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration

/** Starts the ad SDK with these network modules, as the app's start-up does; returns the content view of a shown activity. */
fun startAdSdk(vararg creators: IAdPlatformCreator): FrameLayout {
    GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication())
    val config = AmberAdSdk.InitialConfig.Builder("app", false)
    creators.forEach { config.addAdPlatform(it) }
    AmberAdSdk.getInstance().initSDK(config.build())
    // setup() takes the activity to resumed, so views added to the returned layout are attached to
    // a window.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    return FrameLayout(activity).also { activity.setContentView(it) }
}

/**
 * Runs main-looper tasks that fall due within the next ms milliseconds; idle(0) runs only those
 * already due.
 */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun step(step: Int, unit: String) = AdStepConfig(step, 1, "app", unit, "", unit)

/** Loads one banner step through the network's creator, as the SDK's chain does. */
fun loadBanner(creator: IAdPlatformCreator, context: Context, step: AdStepConfig,
               listener: BannerEvents = BannerEvents()): BannerEvents {
    // The controller is kept on the listener so tests can pass it, together with the ad, to
    // parallel listeners.
    listener.controller = creator.createBannerController(context, step, 1001, listener, WeakReference(context))
    listener.controller!!.loadAd()
    // 300 ms of looper time lets posted load callbacks arrive before the events are returned.
    idle(300)
    return listener
}

open class BannerEvents : IBannerAdListener<IAd> {
    val events = mutableListOf<String>()
    var controller: IAdController? = null
    var ad: IViewAd? = null
    override fun onAdRequest(ad: IAd) { events += "request" }
    /**
     * The cast expects every banner ad here to be a view ad, since tests call getAdView on it.
     */
    override fun onAdLoadSuccess(ad: IAd) { events += "loaded"; this.ad = ad as IViewAd }
    override fun onAdLoadFailure(adError: AdError) { events += "failed: ${adError.errorMsg}" }
    override fun onAdClick(ad: IAd) { events += "click" }
    override fun onAdShow(ad: IAd) { events += "show" }
}

/** Collects the events StatisticalManager hands to sinks of this type. */
class EventSink(private val type: Int) : EventAble {
    /**
     * CopyOnWriteArrayList lets sendEvent add from any thread while a test reads the list.
     */
    val events: MutableList<Pair<String, Map<String, String>>> = java.util.concurrent.CopyOnWriteArrayList()
    /**
     * Registered at construction, so events sent before the sink exists are not collected.
     */
    init { StatisticalManager.getInstance().addEventAble(this) }
    override fun getType() = type
    override fun sendEvent(context: Context, name: String, values: Map<String, String>?) {
        events += name to values.orEmpty()
    }
    fun named(name: String) = events.filter { it.first == name }.map { it.second }
}
