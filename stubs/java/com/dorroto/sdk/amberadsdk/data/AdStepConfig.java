// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) one step of a unit's chain: which
// network serves it, under which ids.
package com.dorroto.sdk.amberadsdk.data;

public class AdStepConfig {
    public final int adStep;
    public final int adLoadMethod;
    public final String amberAppId;
    public final String amberPlacementId;
    public final String sdkAppId;
    public final String sdkPlacementId;

    public AdStepConfig(int adStep, int adLoadMethod, String amberAppId, String amberPlacementId,
                        String sdkAppId, String sdkPlacementId) {
        this.adStep = adStep;
        this.adLoadMethod = adLoadMethod;
        this.amberAppId = amberAppId;
        this.amberPlacementId = amberPlacementId;
        this.sdkAppId = sdkAppId;
        this.sdkPlacementId = sdkPlacementId;
    }
}
