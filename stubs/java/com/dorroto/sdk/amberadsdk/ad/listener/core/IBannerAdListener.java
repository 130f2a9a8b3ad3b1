// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) banner ad callbacks.
package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;

/**
 * Banners that track their own impression (the Audience Network native banner) report it through
 * onAdShow, so every banner listener is also an IOnAdShowListener.
 */
public interface IBannerAdListener<T> extends IOnAdShowListener<T> {
    void onAdRequest(T ad);

    void onAdLoadSuccess(T ad);

    void onAdLoadFailure(AdError adError);

    void onAdClick(T ad);
}
