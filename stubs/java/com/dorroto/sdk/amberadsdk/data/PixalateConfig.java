// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) Pixalate settings of the ad config.
package com.dorroto.sdk.amberadsdk.data;

public class PixalateConfig {
    private final double mBlockThreshold;
    private final float mUploadImpressionThreshold;

    public PixalateConfig(double blockThreshold, float uploadImpressionThreshold) {
        mBlockThreshold = blockThreshold;
        mUploadImpressionThreshold = uploadImpressionThreshold;
    }

    /** Blocking is on for 0.1 to 1. */
    public double getBlockThreshold() {
        return mBlockThreshold;
    }

    /** Share of impressions pinged, 0 to 1. */
    public float getUploadImpressionThreshold() {
        return mUploadImpressionThreshold;
    }
}
