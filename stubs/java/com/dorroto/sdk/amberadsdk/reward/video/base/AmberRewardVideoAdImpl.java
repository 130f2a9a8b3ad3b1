// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of every network's rewarded
// video.
package com.dorroto.sdk.amberadsdk.reward.video.base;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.core.AmberAdImpl;
import com.dorroto.sdk.amberadsdk.ad.core.IRewardVideoAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;

import java.lang.ref.WeakReference;

public abstract class AmberRewardVideoAdImpl extends AmberAdImpl implements IRewardVideoAd {
    protected IRewardVideoAdListener mAdListener;

    protected AmberRewardVideoAdImpl(Context context, int adStep, int adLoadMethod, int platformId,
                                     String amberAppId, String amberPlacementId, String sdkAppId,
                                     String sdkPlacementId, IRewardVideoAdListener adListener,
                                     WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, activityContext);
        mAdListener = adListener;
    }

    protected abstract void initAd();

    protected abstract void loadAd();

    public abstract boolean isAdLoad();

    public abstract void showAd();

    @Override
    public int getAdTypeId() {
        return 4;
    }
}
