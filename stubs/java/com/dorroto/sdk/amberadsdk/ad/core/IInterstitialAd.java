// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) interstitial ad type.
package com.dorroto.sdk.amberadsdk.ad.core;

public interface IInterstitialAd extends IAd {
}
