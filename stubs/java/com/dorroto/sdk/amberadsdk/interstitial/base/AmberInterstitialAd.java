// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing interstitial ad.
package com.dorroto.sdk.amberadsdk.interstitial.base;

import com.dorroto.sdk.amberadsdk.ad.core.IInterstitialAd;

public interface AmberInterstitialAd extends IInterstitialAd {
    void showAd();

    boolean isAdLoad();
}
