// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) banner ad type.
package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;

public interface IBannerAd extends IViewAd {
    /** 1001 is 320x50, 1003 is 300x250. */
    int getBannerSize();
}
