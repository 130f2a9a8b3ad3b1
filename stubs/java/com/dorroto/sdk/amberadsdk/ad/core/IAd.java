// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) common ad interface.
package com.dorroto.sdk.amberadsdk.ad.core;

public interface IAd {
    /** Position of the ad's step in its unit's chain; lower is preferred. */
    int getAdStep();

    int getAdPlatformId();

    String getAdPlatformName();

    String getSdkAppId();

    String getSdkPlacementId();

    String getAmberAppId();

    String getAmberPlacementId();

    String getUniqueId();

    /** 1 native, 2 banner, 3 interstitial, 4 rewarded video, 5 multi. */
    int getAdTypeId();

    int getAdLoadMethod();

    void destroy();
}
