// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) multi ad type: one slot whose
// ad is native, banner or interstitial as served.
package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;

public interface IMultiAd extends IViewAd {
    int getBannerSize();
}
