// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) rewarded video ad type.
package com.dorroto.sdk.amberadsdk.ad.core;

public interface IRewardVideoAd extends IAd {
}
