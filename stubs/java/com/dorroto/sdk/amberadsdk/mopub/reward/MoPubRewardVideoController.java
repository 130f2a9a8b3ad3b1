// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) MoPub rewarded video controller:
// one step served by a MoPub rewarded video.
package com.dorroto.sdk.amberadsdk.mopub.reward;

import android.content.Context;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.mopub.MoPubUtils;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.renrafen.lib.net.NetUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class MoPubRewardVideoController implements IAdController {
    private final Context mContext;
    private final AdStepConfig mStep;
    private final IRewardVideoAdListener mAdListener;
    private final WeakReference<Context> mActivityContext;
    private final String mUniqueId = UUID.randomUUID().toString();

    public MoPubRewardVideoController(Context context, AdStepConfig step,
                                      IRewardVideoAdListener adListener,
                                      WeakReference<Context> activityContext) {
        mContext = context;
        mStep = step;
        mAdListener = adListener;
        mActivityContext = activityContext;
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(mStep.sdkPlacementId)) {
            AmberAdLog.w("mopub placementId is null");
            mAdListener.onAdLoadFailure(AdError.create(this, "placementId is null"));
            return;
        }
        if (!NetUtil.hasNetWork(mContext)) {
            AmberAdLog.w("the network is unavailable");
            mAdListener.onAdLoadFailure(AdError.create(this, "the network is unavailable"));
            return;
        }
        MoPubUtils.getInstance().init(mContext, mStep.sdkPlacementId);
        MoPubRewardVideoAd ad = new MoPubRewardVideoAd(mContext, mStep.adStep, mStep.adLoadMethod,
                mStep.amberAppId, mStep.amberPlacementId, mStep.sdkAppId, mStep.sdkPlacementId,
                mActivityContext, mAdListener);
        ad.setUniqueId(mUniqueId);
        ad.loadAd();
    }

    @Override
    public int getAdStep() {
        return mStep.adStep;
    }

    @Override
    public String getUniqueId() {
        return mUniqueId;
    }
}
