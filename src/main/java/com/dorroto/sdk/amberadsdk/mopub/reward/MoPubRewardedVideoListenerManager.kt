/*
 * Owns the single rewarded video listener that MoPub holds and fans its callbacks out to each
 * registered listener whose placement id matches the event's ad unit id. The global listener is
 * installed when this object is first accessed, such as when a reward video ad adds itself to
 * mListenerList. Ads add and remove their own listeners. The manager also drops a listener after
 * its load failure or close, so one registration lasts until the first of those two events.
 */
package com.dorroto.sdk.amberadsdk.mopub.reward

import android.text.TextUtils

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos

/**
 * Dispatches the single global MoPub rewarded video callback to the registered listeners by placement id.
 */
object MoPubRewardedVideoListenerManager {
    /**
     * Several listeners may share one placement id, and each of them receives every matching event
     * in insertion order.
     */
    val mListenerList: MutableList<MoPubRewardedVideoListenerExt> = ArrayList()

    init {
        MoPubRewardedVideos.setRewardedVideoListener(object : MoPubRewardedVideoListener {
            // Every loop walks a copy, so a listener may destroy its ad inside its callback.
            override fun onRewardedVideoLoadSuccess(adUnitId: String) {
                for (listenerExt in mListenerList.toList()) {
                    // TextUtils.equals treats two nulls as equal and treats a null compared with a
                    // non-null id as unequal.
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoLoadSuccess(adUnitId)
                    }
                }
            }

            override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
                for (listenerExt in mListenerList.toList()) {
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoLoadFailure(adUnitId, errorCode)
                        // After a failed load the listener is dropped, so it hears no later event
                        // for that placement unless it is added again.
                        mListenerList.remove(listenerExt)
                    }
                }
            }

            override fun onRewardedVideoStarted(adUnitId: String) {
                for (listenerExt in mListenerList.toList()) {
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoStarted(adUnitId)
                    }
                }
            }

            override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
                for (listenerExt in mListenerList.toList()) {
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoPlaybackError(adUnitId, errorCode)
                    }
                }
            }

            override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
                for (listenerExt in mListenerList.toList()) {
                    // Completion carries a set of ad unit ids, so matching is by membership, and a
                    // listener whose id is in the set is notified once with the whole set.
                    if (adUnitIds.contains(listenerExt.sdkPlacementId)) {
                        listenerExt.onRewardedVideoCompleted(adUnitIds, reward)
                    }
                }
            }

            override fun onRewardedVideoClicked(adUnitId: String) {
                for (listenerExt in mListenerList.toList()) {
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoClicked(adUnitId)
                    }
                }
            }

            override fun onRewardedVideoClosed(adUnitId: String) {
                for (listenerExt in mListenerList.toList()) {
                    if (TextUtils.equals(listenerExt.sdkPlacementId, adUnitId)) {
                        listenerExt.onRewardedVideoClosed(adUnitId)
                        // Close is handled like a failure: the listener is removed right after it
                        // is told, and it must be added again to hear any further events.
                        mListenerList.remove(listenerExt)
                    }
                }
            }
        })
    }
}
