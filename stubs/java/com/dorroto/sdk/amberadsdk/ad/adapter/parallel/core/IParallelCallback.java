// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) result of a parallel load of one
// slot.
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.core;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;

public interface IParallelCallback {
    void onAdLoadSuccess(IAdController controller, IAd ad);

    void onAdLoadFailure(IAdController controller, AdError adError);

    void onAdShow(IAdController controller, IAd ad);
}
