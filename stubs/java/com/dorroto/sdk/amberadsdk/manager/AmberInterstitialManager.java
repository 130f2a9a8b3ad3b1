// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing interstitial request
// for one unit.
package com.dorroto.sdk.amberadsdk.manager;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.cache.InterstitialCachePoolManager;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.pixalate.PixalateManager;

import java.lang.ref.WeakReference;

/**
 * The context is the activity the ad will show over.
 */
public class AmberInterstitialManager extends BaseAdManager {
    private AmberInterstitialAdListener mListener;
    private boolean mUseCache;
    private AmberInterstitialAd mLoadedAd;

    public AmberInterstitialManager(Context context, String amberAppId, String unitId,
                                    AmberInterstitialAdListener listener) {
        super(context, amberAppId, unitId);
        mListener = listener;
    }

    /** Take a ready ad of the unit from the cache pool first. */
    public void setUseCache(boolean useCache) {
        mUseCache = useCache;
    }

    /**
     * A cached ad is handed over at once, and its later events go to this manager's listener.
     */
    public void requestAd() {
        if (mUseCache) {
            AmberInterstitialManager cached = InterstitialCachePoolManager.getInstance().takeAd(mUnitId);
            if (cached != null) {
                cached.mListener = mListener;
                mListener.onAdLoaded(cached.mLoadedAd);
                return;
            }
        }
        runChain();
    }

    /** The ad the chain loaded, or null. */
    public AmberInterstitialAd getLoadedAd() {
        return mLoadedAd;
    }

    @Override
    IAdController createController(IAdPlatformCreator creator, AdStepConfig step) {
        return creator.createInterstitialController(mContext, step, mAdListener,
                new WeakReference<>(mContext));
    }

    @Override
    void onChainFailure(String errorMsg) {
        mListener.onError(errorMsg);
    }

    private final IInterstitialAdListener<AmberInterstitialAd> mAdListener =
            new IInterstitialAdListener<AmberInterstitialAd>() {
        @Override
        public void onAdRequest(AmberInterstitialAd ad) {
            mListener.onAdRequest(ad);
        }

        @Override
        public void onAdLoadSuccess(AmberInterstitialAd ad) {
            mLoadedAd = ad;
            mListener.onAdLoaded(ad);
        }

        @Override
        public void onAdLoadFailure(AdError adError) {
            onStepFailure(adError);
        }

        @Override
        public void onAdShow(AmberInterstitialAd ad) {
            PixalateManager.getInstance().sendImpression(ad);
            mListener.onLoggingImpression(ad);
        }

        @Override
        public void onAdClick(AmberInterstitialAd ad) {
            mListener.onAdClicked(ad);
        }

        @Override
        public void onAdClosed(AmberInterstitialAd ad) {
            mListener.onAdClose(ad);
        }
    };
}
