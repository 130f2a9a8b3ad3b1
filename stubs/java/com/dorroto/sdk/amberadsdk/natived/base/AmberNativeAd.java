// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing native ad.
package com.dorroto.sdk.amberadsdk.natived.base;

import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;

public interface AmberNativeAd extends INativeAd {
}
