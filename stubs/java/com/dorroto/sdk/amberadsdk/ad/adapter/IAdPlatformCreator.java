// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) network module entry: makes the
// controller for one step of a unit's chain on its network.
package com.dorroto.sdk.amberadsdk.ad.adapter;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

import java.lang.ref.WeakReference;

/**
 * Each create method gives null when the network has no adapter for that ad type.
 */
public interface IAdPlatformCreator {
    int getAdPlatformId();

    default IAdController createNativeController(Context context, AdStepConfig step,
                                                 AmberViewBinder viewBinder,
                                                 INativeAdListener listener,
                                                 WeakReference<Context> activityContext) {
        return null;
    }

    default IAdController createInterstitialController(Context context, AdStepConfig step,
                                                       IInterstitialAdListener listener,
                                                       WeakReference<Context> activityContext) {
        return null;
    }

    default IAdController createBannerController(Context context, AdStepConfig step, int bannerSize,
                                                 IBannerAdListener listener,
                                                 WeakReference<Context> activityContext) {
        return null;
    }

    default IAdController createRewardVideoController(Context context, AdStepConfig step,
                                                      IRewardVideoAdListener listener,
                                                      WeakReference<Context> activityContext) {
        return null;
    }
}
