// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) app-facing native request for one
// unit, drawn with the app's view binder.
package com.dorroto.sdk.amberadsdk.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Space;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeEventListener;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.pixalate.PixalateManager;

import java.lang.ref.WeakReference;

public class AmberNativeManager extends BaseAdManager implements IAmberNativeManager {
    private final AmberViewBinder mViewBinder;
    private final AmberNativeEventListener mListener;

    public AmberNativeManager(Context context, String amberAppId, String unitId,
                              AmberViewBinder viewBinder, AmberNativeEventListener listener) {
        super(context, amberAppId, unitId);
        mViewBinder = viewBinder;
        mListener = listener;
    }

    public void requestAd() {
        mListener.onNativeAdChainBeginRun(this);
        runChain();
    }

    @Override
    public void addSpaceViewToAdLayout(ViewGroup adLayout) {
        adLayout.removeAllViews();
        adLayout.addView(new Space(adLayout.getContext()), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    IAdController createController(IAdPlatformCreator creator, AdStepConfig step) {
        return creator.createNativeController(mContext, step, mViewBinder, mAdListener,
                new WeakReference<>(mContext));
    }

    @Override
    void onChainFailure(String errorMsg) {
        mListener.onNativeAdFailed(errorMsg);
    }

    private final INativeAdListener<AmberNativeAd> mAdListener = new INativeAdListener<AmberNativeAd>() {
        @Override
        public void onAdRequest(AmberNativeAd ad) {
            mListener.onNativeAdRequest(ad);
        }

        @Override
        public void onAdLoadSuccess(AmberNativeAd ad) {
            mListener.onNativeAdLoaded(ad);
        }

        @Override
        public void onAdLoadFailure(AdError adError) {
            onStepFailure(adError);
        }

        @Override
        public void onAdShow(AmberNativeAd ad) {
            PixalateManager.getInstance().sendImpression(ad);
            mListener.onNativeAdImpression(ad);
        }

        @Override
        public void onAdClick(AmberNativeAd ad) {
            mListener.onNativeAdClick(ad);
        }
    };
}
