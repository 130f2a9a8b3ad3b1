// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) per-controller load result.
package com.dorroto.sdk.amberadsdk.ad.controller;

import com.dorroto.sdk.amberadsdk.ad.error.AdError;

public interface OnAdLoadListener<C, A> {
    void onAdLoadSuccess(C controller, A ad);

    void onAdLoadFailure(C controller, AdError adError);
}
