// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) Audience Network module: native
// banners.
package com.dorroto.sdk.amberadsdk.facebook;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.facebook.banner.FBNativeBannerController;

import java.lang.ref.WeakReference;

public class FacebookAdPlatformCreator implements IAdPlatformCreator {
    @Override
    public int getAdPlatformId() {
        return AdPlatformNameGetter.FACEBOOK;
    }

    @Override
    public IAdController createBannerController(Context context, AdStepConfig step, int bannerSize,
                                                IBannerAdListener listener,
                                                WeakReference<Context> activityContext) {
        FBNativeBannerController controller = new FBNativeBannerController(context, step.adStep,
                step.adLoadMethod, step.amberAppId, step.amberPlacementId, step.sdkAppId,
                step.sdkPlacementId, bannerSize, listener);
        controller.setActivityContext(activityContext);
        return controller;
    }
}
