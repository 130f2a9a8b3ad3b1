// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) platform id to name table.
package com.dorroto.sdk.amberadsdk.common;

public class AdPlatformNameGetter {
    public static final int FACEBOOK = 50001;
    public static final int ADMOB = 50002;
    public static final int MOPUB = 50003;

    public static String getPlatformName(int platformId) {
        switch (platformId) {
            case FACEBOOK:
                return "Facebook";
            case ADMOB:
                return "AdMob";
            case MOPUB:
                return "MoPub";
            default:
                return "Unknown";
        }
    }
}
