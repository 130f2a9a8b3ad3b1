/*
 * Wraps a MoPub MoPubView as a banner for the base banner class. The constructor builds and
 * configures the view through initAd, and loadAd then starts one request and reports it. The MoPub
 * listener turns the first load or failure into a single success or failure callback, guarded by
 * the shared hasCallback flag. A viewability tracker on the view turns MoPub auto-refresh on while
 * the banner is seen and off otherwise. destroyAd releases the view and the tracker, then notifies
 * the base class.
 */
package com.dorroto.sdk.amberadsdk.mopub.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberViewableTracker;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

/**
 * @desc MoPubBannerAd
 */
class MoPubBannerAd extends AmberBannerAdImpl {

    private final String TAG = "MoPubBannerAd::";

    /**
     * Created in initAd, which the constructor calls, so loadAd and the listener callbacks can use
     * it without checking for null.
     */
    private MoPubView adView;
    /**
     * Replaced by setViewableListener on each initAd run; the previous tracker is destroyed first,
     * so only one tracker watches the current view.
     */
    private AmberViewableTracker mImpressionTracker;

    protected MoPubBannerAd(Context context, int adStep, int adLoadMethod, String amberAppId,
                            String amberPlacementId, String sdkAppId, String sdkPlacementId,
                            int bannerSize, WeakReference<Context> activityContext,
                            IBannerAdListener adListener) {
        super(context, adStep, adLoadMethod, AdPlatformNameGetter.MOPUB, amberAppId,
                amberPlacementId, sdkAppId, sdkPlacementId, bannerSize, activityContext, adListener);
        // initAd must run here, before any loadAd call, because loadAd dereferences adView without
        // a null check.
        initAd();
    }

    @Override
    protected void loadAd() {
        AmberAdLog.v(TAG + " loadAd");
        adView.loadAd();
        // The request is reported as soon as it has started; its result arrives later through the
        // listener set in initAd.
        mAdListener.onAdRequest(this);
    }

    @Override
    protected void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
        if (mImpressionTracker != null) {
            mImpressionTracker.destroy();
        }
        notifyAdDestroy();
    }

    @Override
    protected void initAd() {
        AmberAdLog.v(TAG + " initAd");
        // Destroying an earlier view keeps a repeated initAd from leaving a second MoPubView
        // alive.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        adView = new MoPubView(tryGetActivityContextFirst());
        adView.setTesting(AmberAdSdk.getInstance().isTestAd());
        adView.setAdUnitId(mSdkPlacementId);
        // Auto-refresh starts off, and only the viewability callback in setViewableListener turns
        // it on.
        adView.setAutorefreshEnabled(false);
        AmberAdLog.v(TAG + " placementId = " + mSdkPlacementId);
        // Runs after adView is assigned, because the tracker registers this exact view instance.
        setViewableListener();
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                AmberAdLog.v(TAG + " MoPub onBannerLoaded");
                // Whichever of onBannerLoaded or onBannerFailed comes first wins; any later load
                // or failure is logged but not reported.
                if (!hasCallback) {
                    hasCallback = true;
                    setAdView(adView);
                    mAdListener.onAdLoadSuccess(MoPubBannerAd.this);
                }
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                AmberAdLog.v(TAG + " MoPub onBannerFailed " + errorCode.toString());
                if (!hasCallback) {
                    hasCallback = true;
                    mAdListener.onAdLoadFailure(
                            com.dorroto.sdk.amberadsdk.ad.error.AdError.create(
                                    MoPubBannerAd.this, errorCode.getIntCode(), errorCode.toString()));
                    mAnalyticsAdapter.sendAdError(errorCode.toString());
                }
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                // Clicks are forwarded every time, without the hasCallback guard.
                mAdListener.onAdClick(MoPubBannerAd.this);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
    }

    private void setViewableListener() {
        if (mImpressionTracker != null) {
            mImpressionTracker.destroy();
        }

        mImpressionTracker = new AmberViewableTracker(mContext);
        mImpressionTracker.addView(adView, new AmberViewableTracker.IAmberImpression() {
            // The banner counts as viewable once at least 1 percent of it has been visible for
            // 1000 ms.
            @Override
            public int getImpressionMinPercentageViewed() {
                return 1;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public void onViewableChanged(View view, boolean viewable) {
                // The identity check ignores events for any view other than the current adView.
                if (view == adView) {
                    adView.setAutorefreshEnabled(viewable);//是否暂停刷新
                    AmberAdLog.v(TAG + " onViewableChanged:" + viewable);
                }
            }
        });

    }

    /**
     * Returns the Activity only when the weak reference exists, has not been cleared and holds an
     * Activity; a cleared reference, for example, yields mContext.
     */
    private Context tryGetActivityContextFirst() {
        Activity activity = null;
        if (mActivityContext != null && mActivityContext.get() instanceof Activity) {
            activity = (Activity) mActivityContext.get();
        }
        return activity != null ? activity : mContext;
    }
}
