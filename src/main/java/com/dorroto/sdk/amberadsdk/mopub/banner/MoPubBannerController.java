/*
 * Entry point for MoPub banners. loadAd first checks the configured placement id and network
 * availability, and reports a failure through mAdListenerAdapter and stops if either is missing.
 * Otherwise it chooses the placement id and initializes MoPub with it through MoPubUtils. It then
 * builds a fresh MoPubBannerAd that shares this controller's listener adapter and unique id, and
 * starts that ad's load.
 */
package com.dorroto.sdk.amberadsdk.mopub.banner;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.net.NetUtil;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.banner.base.AbsBannerController;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.mopub.MoPubUtils;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

/**
 * @desc MoPubBannerController
 */
public class MoPubBannerController extends AbsBannerController {

    public MoPubBannerController(Context context, int adStep, int adLoadMethod, String amberAppId,
                                 String amberPlacementId, String sdkAppId, String sdkPlacementId,
                                 int bannerSize, IBannerAdListener adListener) {
        super(context, adStep, adLoadMethod, AdPlatformNameGetter.MOPUB, amberAppId, amberPlacementId,
                sdkAppId, sdkPlacementId, bannerSize, adListener);
    }

    @Override
    public void loadAd() {
        // A null or empty id fails at once, so no ad object is built.
        if (TextUtils.isEmpty(mSdkPlacementId)) {
            AmberAdLog.w("mopub placementId is null");
            mAdListenerAdapter.onAdLoadFailure(com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this, "placementId is null"));
            return;
        }
        // Without a network connection the failure is also reported before any MoPub work begins.
        if (!NetUtil.hasNetWork(mContext)) {
            AmberAdLog.w("the network is unavailable");
            mAdListenerAdapter.onAdLoadFailure(com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this, "the network is unavailable"));
            return;
        }

        String placementId = mSdkPlacementId;
        // In test mode the configured id is replaced by a fixed one: one id for bannerSize 1003
        // and another for every other size. The replacement is used both for initialization and
        // for the ad.
        if (AmberAdSdk.getInstance().isTestAd()) {
            switch (bannerSize) {
                case 1003:
                    placementId = "252412d5e9364a05ab77d9396346d73d";
                    break;
                default:
                    placementId = "b195f8dd8ded45fe847ad89ed1d016da";
            }
        }
        // Initialization runs before the ad is constructed, because the MoPubBannerAd constructor
        // already builds its MoPubView.
        MoPubUtils.getInstance().init(mContext, placementId);
        MoPubBannerAd moPubBannerAd = new MoPubBannerAd(mContext, mAdStep, mAdLoadMethod,
                mAmberAppId, mAmberPlacementId, mSdkAppId, placementId, bannerSize,
                mActivityContext, mAdListenerAdapter);
        // The unique id is set before loadAd, so it is in place when the request is reported.
        moPubBannerAd.setUniqueId(getUniqueId());
        moPubBannerAd.loadAd();
    }

}
