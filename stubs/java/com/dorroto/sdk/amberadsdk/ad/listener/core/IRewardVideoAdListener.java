// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) rewarded video callbacks.
package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.error.AdError;

public interface IRewardVideoAdListener<T> {
    void onAdRequest(T ad);

    void onAdLoadSuccess(T ad);

    void onAdLoadFailure(AdError adError);

    void onRewardVideoStarted(T ad);

    void onRewardVideoCompleted(T ad);

    void onRewarded(T ad);

    void onAdClick(T ad);

    void onAdClosed(T ad);
}
