// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) multi ad: one slot whose ad is
// native, banner or interstitial, as the config decides. Subclasses hold the concrete ad.
package com.dorroto.sdk.amberadsdk.multinative.base;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.core.AmberAdImpl;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.IMultiAd;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAd;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd;

public abstract class AmberMultiNativeAd extends AmberAdImpl implements IMultiAd {
    private final int mBannerSize;

    protected AmberMultiNativeAd(Context context, int adStep, int adLoadMethod, int platformId,
                                 String amberAppId, String amberPlacementId, String sdkAppId,
                                 String sdkPlacementId, int bannerSize) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, null);
        mBannerSize = bannerSize;
    }

    public abstract AmberNativeAd getAmberNativeAd();

    public abstract AmberBannerAd getAmberBannerAd();

    public abstract AmberInterstitialAd getAmberInterstitialAd();

    public abstract boolean isNative();

    public abstract boolean isBanner();

    public abstract boolean isInterstitial();

    /** The slot may hold any of the types. */
    public abstract boolean isCombine();

    public abstract boolean isEmpty();

    public abstract IAd getInnerAd();

    @Override
    public int getBannerSize() {
        return mBannerSize;
    }

    @Override
    public int getAdTypeId() {
        return 5;
    }
}
