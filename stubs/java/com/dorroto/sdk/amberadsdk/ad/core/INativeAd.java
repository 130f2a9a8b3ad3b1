// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) native ad type.
package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;

public interface INativeAd extends IViewAd {
}
