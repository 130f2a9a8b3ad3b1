/*
 * Wraps a Facebook NativeBannerAd in the SDK's banner base class and passes Facebook callbacks on
 * to the SDK's ad and tracking listeners. Building the object creates the renderer and calls
 * initAd, which makes a fresh NativeBannerAd with its listener. loadAd then requests it, getAdView
 * builds and renders the view once, and destroyAd releases it. The hasCallback flag lets only the
 * first load success or error reach the listeners.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import java.lang.ref.WeakReference

class FBNativeBannerAd(context: Context,
                       adStep: Int,
                       adLoadMethod: Int,
                       amberAppId: String,
                       amberPlacementId: String,
                       sdkAppId: String,
                       sdkPlacementId: String,
                       bannerSize: Int,
                       activityContext: WeakReference<Context>?,
                       adListener: IBannerAdListener<*>)
    : AmberBannerAdImpl(context,
        adStep,
        adLoadMethod,
        AdPlatformNameGetter.FACEBOOK,
        amberAppId,
        amberPlacementId,
        sdkAppId,
        sdkPlacementId,
        bannerSize,
        activityContext,
        adListener) {

    private val mAdRender: FBNativeBannerAdRender
    /**
     * Declared above the init block, so this null initializer runs before initAd and does not wipe
     * the ad that initAd creates.
     */
    private var mNativeBannerAd: NativeBannerAd? = null

    init {
        // The adListener must also implement IOnAdShowListener, or this cast throws while the
        // object is built.
        mAdRender = FBNativeBannerAdRender(adListener as IOnAdShowListener<IAd>)
        initAd()
    }

    override fun initAd() {
        AmberAdLog.v("$TAG initAd placementId = $mSdkPlacementId")
        // Destroys any earlier instance, so calling initAd again replaces the old ad rather than
        // leaving it alive.
        if (mNativeBannerAd != null) {
            mNativeBannerAd!!.destroy()
            mNativeBannerAd = null
        }

        mNativeBannerAd = NativeBannerAd(mContext, mSdkPlacementId)
        mNativeBannerAd!!.setAdListener(object : NativeAdListener {
            override fun onAdLoaded(ad: Ad) {
                // Once a load result has been reported, any later onAdLoaded or onError is
                // ignored.
                if (!hasCallback) {
                    hasCallback = true
                    mAdListener.onAdLoadSuccess(this@FBNativeBannerAd)
                    mAdTrackListener.onAdLoadSuccess(this@FBNativeBannerAd)
                }
            }

            // Failures go to the ad listener with Facebook's code and message, and analytics gets
            // only the message; the tracking listener is not told.
            override fun onError(ad: Ad, adError: AdError) {
                if (!hasCallback) {
                    hasCallback = true
                    mAdListener.onAdLoadFailure(com.dorroto.sdk.amberadsdk.ad.error.AdError.create(
                            this@FBNativeBannerAd, adError.errorCode, adError.errorMessage))
                    mAnalyticsAdapter.sendAdError(adError.errorMessage)
                }
            }

            override fun onAdClicked(ad: Ad) {
                mAdListener.onAdClick(this@FBNativeBannerAd)
                mAdTrackListener.onAdClick(this@FBNativeBannerAd)
            }

            // Impressions reach only the tracking listener.
            override fun onLoggingImpression(ad: Ad) {
                mAdTrackListener.onAdImpression(this@FBNativeBannerAd)
            }

            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets.
            }
        })
    }

    override fun loadAd() {
        AmberAdLog.v("$TAG loadAd")
        // Both listeners hear the request even when no NativeBannerAd exists: the ad listener
        // before loading, the tracker after.
        mAdListener.onAdRequest(this)
        if (mNativeBannerAd != null) {
            mNativeBannerAd!!.loadAd()
        }
        mAdTrackListener.onAdRequest(this)
    }

    override fun getAdView(viewParent: ViewGroup?): View? {
        // The view is built once and cached in adView. Later calls return it unchanged and ignore
        // viewParent, which is cleared only on the first call.
        if (null == adView) {
            adView = mAdRender.createAdView(mContext, viewParent)
            mAdRender.renderAdView(adView, this)
        }

        return adView
    }

    /**
     * Destroys the Facebook ad but keeps the reference; notifyAdDestroy runs in every case.
     */
    override fun destroyAd() {
        if (mNativeBannerAd != null) {
            mNativeBannerAd!!.destroy()
        }
        notifyAdDestroy()
    }

    /**
     * Read by the renderer to get texts and to register views for interaction.
     */
    val nativeBannerAd: NativeBannerAd?
        get() = mNativeBannerAd
}
