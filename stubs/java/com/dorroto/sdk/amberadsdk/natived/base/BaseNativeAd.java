// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of the SDK's own native ads,
// whose texts come with the ad config. No such ads are served here; networks' natives extend
// AmberNativeAdImpl directly.
package com.dorroto.sdk.amberadsdk.natived.base;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

import java.lang.ref.WeakReference;

public abstract class BaseNativeAd extends AmberNativeAdImpl {
    protected BaseNativeAd(Context context, int adStep, int adLoadMethod, int platformId,
                           String amberAppId, String amberPlacementId, String sdkAppId,
                           String sdkPlacementId, AmberViewBinder viewBinder,
                           INativeAdListener adListener, WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, viewBinder, adListener, activityContext);
    }
}
