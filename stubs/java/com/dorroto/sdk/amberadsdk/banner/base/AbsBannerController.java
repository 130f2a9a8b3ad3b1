// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of every network's banner
// controller: one step of a banner unit's chain.
package com.dorroto.sdk.amberadsdk.banner.base;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * The ads a controller builds report to mAdListenerAdapter, the listener of the step's caller.
 */
public abstract class AbsBannerController implements IAdController {
    protected final Context mContext;
    protected final int mAdStep;
    protected final int mAdLoadMethod;
    protected final int mAdPlatformId;
    protected final String mAmberAppId;
    protected final String mAmberPlacementId;
    protected final String mSdkAppId;
    protected final String mSdkPlacementId;
    protected final int bannerSize;
    protected final IBannerAdListener mAdListenerAdapter;
    protected WeakReference<Context> mActivityContext;
    private final String mUniqueId = UUID.randomUUID().toString();

    protected AbsBannerController(Context context, int adStep, int adLoadMethod, int platformId,
                                  String amberAppId, String amberPlacementId, String sdkAppId,
                                  String sdkPlacementId, int bannerSize, IBannerAdListener adListener) {
        mContext = context;
        mAdStep = adStep;
        mAdLoadMethod = adLoadMethod;
        mAdPlatformId = platformId;
        mAmberAppId = amberAppId;
        mAmberPlacementId = amberPlacementId;
        mSdkAppId = sdkAppId;
        mSdkPlacementId = sdkPlacementId;
        this.bannerSize = bannerSize;
        mAdListenerAdapter = adListener;
    }

    /**
     * The activity the banner is shown in, for networks that want one.
     */
    public void setActivityContext(WeakReference<Context> activityContext) {
        mActivityContext = activityContext;
    }

    @Override
    public int getAdStep() {
        return mAdStep;
    }

    @Override
    public String getUniqueId() {
        return mUniqueId;
    }

    @Override
    public abstract void loadAd();
}
