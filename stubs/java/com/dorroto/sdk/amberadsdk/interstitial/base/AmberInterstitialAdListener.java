// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing interstitial callbacks.
package com.dorroto.sdk.amberadsdk.interstitial.base;

public interface AmberInterstitialAdListener {
    void onAdRequest(AmberInterstitialAd ad);

    void onAdLoaded(AmberInterstitialAd ad);

    /** Every step of the chain failed. */
    void onError(String errorMsg);

    void onLoggingImpression(AmberInterstitialAd ad);

    void onAdClicked(AmberInterstitialAd ad);

    void onAdClose(AmberInterstitialAd ad);
}
