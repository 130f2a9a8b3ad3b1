// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) MoPub native controller: one step
// served by a MoPub native ad.
package com.dorroto.sdk.amberadsdk.mopub.native_;

import android.content.Context;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.mopub.MoPubUtils;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.renrafen.lib.net.NetUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class MoPubNativeController implements IAdController {
    private final Context mContext;
    private final AdStepConfig mStep;
    private final AmberViewBinder mViewBinder;
    private final INativeAdListener mAdListener;
    private final WeakReference<Context> mActivityContext;
    private final String mUniqueId = UUID.randomUUID().toString();

    public MoPubNativeController(Context context, AdStepConfig step, AmberViewBinder viewBinder,
                                 INativeAdListener adListener, WeakReference<Context> activityContext) {
        mContext = context;
        mStep = step;
        mViewBinder = viewBinder;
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
        MoPubNativeAd ad = new MoPubNativeAd(mContext, mStep.adStep, mStep.adLoadMethod,
                mStep.amberAppId, mStep.amberPlacementId, mStep.sdkAppId, mStep.sdkPlacementId,
                mViewBinder, mAdListener, mActivityContext);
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
