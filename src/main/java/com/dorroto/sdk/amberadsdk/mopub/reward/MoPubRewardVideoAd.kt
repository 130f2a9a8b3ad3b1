/*
 * Wraps a MoPub rewarded video placement in the SDK's reward video ad type, and forwards load and
 * show to the static MoPubRewardedVideos calls keyed by the SDK placement id. Callbacks do not
 * come to this object directly. At construction its listener is registered with
 * MoPubRewardedVideoListenerManager, which routes MoPub's one global callback to it by placement
 * id. The listener turns each MoPub event into a call on the ad listener, and destroyAd
 * unregisters it.
 */
package com.dorroto.sdk.amberadsdk.mopub.reward

import android.content.Context

import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter
import com.dorroto.sdk.amberadsdk.reward.video.base.AmberRewardVideoAdImpl
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideos

import java.lang.ref.WeakReference

class MoPubRewardVideoAd(context: Context, adStep: Int, adLoadMethod: Int, amberAppId: String,
                         amberPlacementId: String, sdkAppId: String, sdkPlacementId: String,
                         activityContext: WeakReference<Context>?, adListener: IRewardVideoAdListener<*>) :
        AmberRewardVideoAdImpl(context, adStep, adLoadMethod, AdPlatformNameGetter.MOPUB, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, adListener, activityContext) {
    override fun initAd() {
        MoPubRewardedVideoListenerManager.mListenerList.add(mMoPubRewardedVideoListenerImpl)
    }

    override fun loadAd() {
        // The request is reported before MoPub is asked to load, and the outcome arrives later
        // through the registered listener's load success or load failure callback.
        mAdListener.onAdRequest(this)
        MoPubRewardedVideos.loadRewardedVideo(mSdkPlacementId)
    }

    override fun isAdLoad(): Boolean {
        // Readiness is asked of MoPub on each call rather than kept in a field here.
        return MoPubRewardedVideos.hasRewardedVideo(mSdkPlacementId)
    }

    override fun showAd() {
        // When no video is ready, the call does nothing and fires no callback.
        if (isAdLoad()) {
            MoPubRewardedVideos.showRewardedVideo(mSdkPlacementId)
        }
    }

    override fun destroyAd() {
        // Unregistering first means no further MoPub events for this placement reach the ad
        // listener once destruction is announced.
        MoPubRewardedVideoListenerManager.mListenerList.remove(mMoPubRewardedVideoListenerImpl)
        notifyAdDestroy()
    }

    private val mMoPubRewardedVideoListenerImpl: MoPubRewardedVideoListenerExt = object : MoPubRewardedVideoListenerExt {
        override fun getSdkPlacementId(): String {
            return mSdkPlacementId
        }

        override fun onRewardedVideoLoadSuccess(adUnitId: String) {
            mAdListener.onAdLoadSuccess(this@MoPubRewardVideoAd)
        }

        override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            // The MoPub error code's enum name becomes the error message, for example NO_FILL.
            mAdListener.onAdLoadFailure(AdError.create(this@MoPubRewardVideoAd, errorCode.name))
        }

        override fun onRewardedVideoStarted(adUnitId: String) {
            mAdListener.onRewardVideoStarted(this@MoPubRewardVideoAd)
        }

        override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            // One MoPub completion is reported as two events, completion then reward, and the
            // reward itself and the unit id set are not passed on.
            mAdListener.onRewardVideoCompleted(this@MoPubRewardVideoAd)
            mAdListener.onRewarded(this@MoPubRewardVideoAd)
        }

        override fun onRewardedVideoClicked(adUnitId: String) {
            mAdListener.onAdClick(this@MoPubRewardVideoAd)
        }

        override fun onRewardedVideoClosed(adUnitId: String) {
            mAdListener.onAdClosed(this@MoPubRewardVideoAd)
        }

        override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
        }
    }

    /**
     * This block must stay below the listener property, because Kotlin runs initializers in
     * declaration order and above it initAd would register a listener not yet assigned.
     */
    init {
        initAd()
    }
}
