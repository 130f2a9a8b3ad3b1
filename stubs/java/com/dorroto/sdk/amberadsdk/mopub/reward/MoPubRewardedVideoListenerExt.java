// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) per-ad rewarded video listener:
// MoPub's listener plus the ad unit it belongs to.
package com.dorroto.sdk.amberadsdk.mopub.reward;

import com.mopub.mobileads.MoPubRewardedVideoListener;

public interface MoPubRewardedVideoListenerExt extends MoPubRewardedVideoListener {
    String getSdkPlacementId();
}
