// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) AdMob module. No AdMob adapter is
// bundled with this build, so the module offers no controllers and the chain moves past its steps.
package com.dorroto.sdk.amberadsdk.admob;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;

public class AdMobAdPlatformCreator implements IAdPlatformCreator {
    @Override
    public int getAdPlatformId() {
        return AdPlatformNameGetter.ADMOB;
    }
}
