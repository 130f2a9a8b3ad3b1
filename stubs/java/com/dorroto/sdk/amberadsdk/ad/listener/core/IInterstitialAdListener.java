// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) interstitial ad callbacks.
package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;

public interface IInterstitialAdListener<T> extends IOnAdShowListener<T> {
    void onAdRequest(T ad);

    void onAdLoadSuccess(T ad);

    void onAdLoadFailure(AdError adError);

    void onAdClick(T ad);

    void onAdClosed(T ad);
}
