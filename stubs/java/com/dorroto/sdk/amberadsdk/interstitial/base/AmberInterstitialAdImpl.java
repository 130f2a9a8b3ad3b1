// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of every network's
// interstitial.
package com.dorroto.sdk.amberadsdk.interstitial.base;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.core.AmberAdImpl;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;

import java.lang.ref.WeakReference;

public abstract class AmberInterstitialAdImpl extends AmberAdImpl implements AmberInterstitialAd {
    /**
     * Takes the place of the listener once an ad is destroyed, so late network callbacks go
     * nowhere.
     */
    protected static final IInterstitialAdListener EMPTY_LISTENER = new IInterstitialAdListener() {
        @Override
        public void onAdRequest(Object ad) {
        }

        @Override
        public void onAdLoadSuccess(Object ad) {
        }

        @Override
        public void onAdLoadFailure(AdError adError) {
        }

        @Override
        public void onAdClick(Object ad) {
        }

        @Override
        public void onAdClosed(Object ad) {
        }

        @Override
        public void onAdShow(Object ad) {
        }
    };

    protected IInterstitialAdListener mAdListener;

    protected AmberInterstitialAdImpl(Context context, int adStep, int adLoadMethod, int platformId,
                                      String amberAppId, String amberPlacementId, String sdkAppId,
                                      String sdkPlacementId, IInterstitialAdListener adListener,
                                      WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, activityContext);
        mAdListener = adListener == null ? EMPTY_LISTENER : adListener;
    }

    protected abstract void initAd();

    protected abstract void loadAd();

    @Override
    public int getAdTypeId() {
        return 3;
    }
}
