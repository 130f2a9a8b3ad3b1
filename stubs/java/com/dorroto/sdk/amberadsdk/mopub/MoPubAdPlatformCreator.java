// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) MoPub module: native,
// interstitial, banner and rewarded video.
package com.dorroto.sdk.amberadsdk.mopub;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.mopub.banner.MoPubBannerController;
import com.dorroto.sdk.amberadsdk.mopub.interstitial.MoPubInterstitialController;
import com.dorroto.sdk.amberadsdk.mopub.native_.MoPubNativeController;
import com.dorroto.sdk.amberadsdk.mopub.reward.MoPubRewardVideoController;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

import java.lang.ref.WeakReference;

public class MoPubAdPlatformCreator implements IAdPlatformCreator {
    @Override
    public int getAdPlatformId() {
        return AdPlatformNameGetter.MOPUB;
    }

    @Override
    public IAdController createNativeController(Context context, AdStepConfig step,
                                                AmberViewBinder viewBinder,
                                                INativeAdListener listener,
                                                WeakReference<Context> activityContext) {
        return new MoPubNativeController(context, step, viewBinder, listener, activityContext);
    }

    @Override
    public IAdController createInterstitialController(Context context, AdStepConfig step,
                                                      IInterstitialAdListener listener,
                                                      WeakReference<Context> activityContext) {
        return new MoPubInterstitialController(context, step, listener, activityContext);
    }

    @Override
    public IAdController createBannerController(Context context, AdStepConfig step, int bannerSize,
                                                IBannerAdListener listener,
                                                WeakReference<Context> activityContext) {
        MoPubBannerController controller = new MoPubBannerController(context, step.adStep,
                step.adLoadMethod, step.amberAppId, step.amberPlacementId, step.sdkAppId,
                step.sdkPlacementId, bannerSize, listener);
        controller.setActivityContext(activityContext);
        return controller;
    }

    @Override
    public IAdController createRewardVideoController(Context context, AdStepConfig step,
                                                     IRewardVideoAdListener listener,
                                                     WeakReference<Context> activityContext) {
        return new MoPubRewardVideoController(context, step, listener, activityContext);
    }
}
