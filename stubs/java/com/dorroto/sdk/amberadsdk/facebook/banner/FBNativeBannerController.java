// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) Audience Network banner
// controller: one step served by a native banner.
package com.dorroto.sdk.amberadsdk.facebook.banner;

import android.content.Context;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.banner.base.AbsBannerController;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;

public class FBNativeBannerController extends AbsBannerController {

    public FBNativeBannerController(Context context, int adStep, int adLoadMethod, String amberAppId,
                                    String amberPlacementId, String sdkAppId, String sdkPlacementId,
                                    int bannerSize, IBannerAdListener adListener) {
        super(context, adStep, adLoadMethod, AdPlatformNameGetter.FACEBOOK, amberAppId,
                amberPlacementId, sdkAppId, sdkPlacementId, bannerSize, adListener);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mSdkPlacementId)) {
            mAdListenerAdapter.onAdLoadFailure(AdError.create(this, "placementId is null"));
            return;
        }
        FBNativeBannerAd ad = new FBNativeBannerAd(mContext, mAdStep, mAdLoadMethod, mAmberAppId,
                mAmberPlacementId, mSdkAppId, mSdkPlacementId, bannerSize, mActivityContext,
                mAdListenerAdapter);
        ad.setUniqueId(getUniqueId());
        ad.loadAd();
    }
}
