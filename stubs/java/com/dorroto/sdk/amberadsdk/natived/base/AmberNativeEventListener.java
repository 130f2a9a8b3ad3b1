// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing native ad callbacks.
package com.dorroto.sdk.amberadsdk.natived.base;

import com.dorroto.sdk.amberadsdk.manager.IAmberNativeManager;

public interface AmberNativeEventListener {
    /** The unit's chain starts; the manager can reserve the ad's place meanwhile. */
    void onNativeAdChainBeginRun(IAmberNativeManager manager);

    void onNativeAdRequest(AmberNativeAd ad);

    void onNativeAdLoaded(AmberNativeAd ad);

    /** Every step of the chain failed. */
    void onNativeAdFailed(String errorMsg);

    void onNativeAdImpression(AmberNativeAd ad);

    void onNativeAdClick(AmberNativeAd ad);
}
