/*
 * Adapts a MoPubInterstitial to the base interstitial class. The constructor takes the Activity
 * from the weak reference, if it holds one, and initAd builds the interstitial with it. Without an
 * Activity, initAd reports a single load failure and leaves interstitialAd null; loadAd and showAd
 * then do nothing, and isAdLoad returns false. MoPub callbacks map onto the shared listener: load
 * success or failure is reported only once through hasCallback, while show, click and dismiss
 * events pass through every time. destroyAd swaps in EMPTY_LISTENER, so callbacks after destroy no
 * longer reach the caller's listener.
 */
package com.dorroto.sdk.amberadsdk.mopub.interstitial;

import android.app.Activity;
import android.content.Context;

import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdImpl;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.lang.ref.WeakReference;

/**
 * @desc Mopub interstitialAd
 */
class MoPubInterstitialAd extends AmberInterstitialAdImpl {
    private MoPubInterstitial interstitialAd;
    /**
     * Set only when the weak reference holds an Activity at construction time; otherwise it stays
     * null.
     */
    private Activity activity;

    private static final String TAG = "MopubInterstitialAd：";

    public MoPubInterstitialAd(Context context, int adStep, int adLoadMethod, String amberAppId, String amberPlacementId, String sdkAppId, String sdkPlacementId, IInterstitialAdListener listener, WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, AdPlatformNameGetter.MOPUB, amberAppId, amberPlacementId, sdkAppId, sdkPlacementId, listener, activityContext);
        // activityContext is dereferenced directly, so it must not be null; a cleared reference
        // just leaves activity null.
        if (activityContext.get() instanceof Activity) {
            activity = (Activity) activityContext.get();
        }
        initAd();
    }

    @Override
    protected void initAd() {
        AmberAdLog.v(TAG + "initAd");
        // Without an Activity no MoPubInterstitial is created, and the failure goes out only if no
        // other result was reported first.
        if (null == activity) {
            if (!hasCallback) {
                hasCallback = true;
                mAdListener.onAdLoadFailure(
                        com.dorroto.sdk.amberadsdk.ad.error.AdError.create(
                                this, "activity is null"));
                mAnalyticsAdapter.sendAdError("activity is null");
            }
            return;
        }
        interstitialAd = new MoPubInterstitial(activity, mSdkPlacementId);
        interstitialAd.setTesting(AmberAdSdk.getInstance().isTestAd());
        AmberAdLog.i(TAG + "placementId = " + mSdkPlacementId);
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // hasCallback makes the first load result the only one reported; a failure that
                // comes after a success is dropped.
                if (!hasCallback) {
                    hasCallback = true;
                    mAdListener.onAdLoadSuccess(MoPubInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                if (!hasCallback) {
                    hasCallback = true;
                    mAdListener.onAdLoadFailure(
                            com.dorroto.sdk.amberadsdk.ad.error.AdError.create(
                                    MoPubInterstitialAd.this, errorCode.getIntCode(), errorCode.toString()));
                    mAnalyticsAdapter.sendAdError(errorCode.toString());
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // These events are forwarded on every call, independent of hasCallback.
                mAdListener.onAdShow(MoPubInterstitialAd.this);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                mAdListener.onAdClick(MoPubInterstitialAd.this);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                mAdListener.onAdClosed(MoPubInterstitialAd.this);
            }
        });
    }

    @Override
    public void loadAd() {
        // If initAd failed there is no interstitial, so nothing is requested and onAdRequest is
        // not reported.
        if (null != interstitialAd) {
            AmberAdLog.v(TAG + "loadAd");
            interstitialAd.load();
            mAdListener.onAdRequest(this);
        }

    }

    @Override
    public void showAd() {
        if (null != interstitialAd) {
            AmberAdLog.v(TAG + "showAd");
            // show is called whether or not the ad is ready; isAdLoad tells callers which state it
            // is in.
            interstitialAd.show();
        }
    }

    @Override
    protected void destroyAd() {
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        // Replaced before notifying, so the notification and any later MoPub callbacks go to
        // EMPTY_LISTENER.
        mAdListener = EMPTY_LISTENER;
        notifyAdDestroy();
    }

    @Override
    public boolean isAdLoad() {
        // True only if construction created the interstitial and MoPub reports it ready.
        return interstitialAd != null && interstitialAd.isReady();
    }

}
