// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing banner ad.
package com.dorroto.sdk.amberadsdk.banner.base;

import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;

public interface AmberBannerAd extends IBannerAd {
}
