/*
 * Adapts MoPub native ads to the base native class. initAd builds a MoPubNative with a network
 * listener, passes the ad-choices placement as a local extra, and registers a static renderer
 * built from the caller's view binder along with the compat renderers; loadAd then issues the
 * request. The loaded NativeAd is kept in mMoPubNativeAd and drives the caller's sequence of
 * createAdView, renderAdView and prepare. Only the first load or failure is reported, through
 * hasCallback, and only the first load has its texts and image URLs copied into the base fields.
 * prepare attaches an impression tracker whose setImpressionRecorded callback reports onAdShow,
 * and destroyAd releases both MoPub objects.
 */
package com.dorroto.sdk.amberadsdk.mopub.native_;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorroto.sdk.amberadsdk.AmberAdSdkImpl;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.mopub.MoPubMediationCompat;
import com.dorroto.sdk.amberadsdk.natived.base.AmberEventTracker;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * @desc Mopub nativeAd
 */
class MoPubNativeAd extends AmberNativeAdImpl implements AmberEventTracker<MoPubNativeAd> {
    /**
     * Created in initAd, which the constructor calls; loadAd still checks it for null before
     * requesting.
     */
    private MoPubNative mMoPubNative;
    /**
     * The most recent NativeAd from onNativeLoad, null until a load succeeds; every view method
     * checks it before use.
     */
    private NativeAd mMoPubNativeAd;

    private static final String TAG = "Mopub\uFF1A";

    MoPubNativeAd(Context context, int adStep, int adLoadMethod, String amberAppId,
                  String amberPlacementId, String sdkAppId, String sdkPlacementId,
                  AmberViewBinder customViewBinder, INativeAdListener adListener,
                  WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, AdPlatformNameGetter.MOPUB, amberAppId, amberPlacementId,
                sdkAppId, sdkPlacementId, customViewBinder, adListener, activityContext);
        initAd();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + "initAd");
        AmberAdLog.i(TAG + "placementId = " + mSdkPlacementId);
        // The Activity from the weak reference is preferred over mContext when building the
        // request object.
        mMoPubNative = new MoPubNative(tryGetActivityContextFirst(),
                mSdkPlacementId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // The ad is stored even after hasCallback is set. A later load replaces (and
                // destroys) the ad used by createAdView and prepare, but only the first load is
                // reported and copied into the title and other fields.
                if (null != mMoPubNativeAd && mMoPubNativeAd != nativeAd) {
                    mMoPubNativeAd.destroy();
                }
                mMoPubNativeAd = nativeAd;
                if (!hasCallback) {
                    hasCallback = true;
                    transformSource(nativeAd);
                    mAdListener.onAdLoadSuccess(MoPubNativeAd.this);
                }

                // Each newly stored ad gets its own event listener, so clicks on any loaded ad are
                // reported every time. MoPub impressions are ignored here; onAdShow comes from
                // setRecordImpression instead.
                mMoPubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {
                        mAdListener.onAdClick(MoPubNativeAd.this);
                    }
                });
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // A failure after a reported load, or a second failure, is dropped.
                if (!hasCallback) {
                    hasCallback = true;
                    mAdListener.onAdLoadFailure(
                            com.dorroto.sdk.amberadsdk.ad.error.AdError
                                    .create(MoPubNativeAd.this, errorCode.getIntCode(), errorCode.toString()));
                    mAnalyticsAdapter.sendAdError(errorCode.toString());
                }
            }
        });

        // The value comes from the SDK-wide setting, so every native request made here uses the
        // same ad-choices placement.
        HashMap<String, Object> localExtras = new HashMap<>();
        localExtras.put("ad_choices_placement",
                AmberAdSdkImpl.getInstance().getAdChoicesPlacement());
        mMoPubNative.setLocalExtras(localExtras);
        // 注册广告显示模板
        ViewBinder viewBinder = new ViewBinder.Builder(mViewBinder.layoutId)
                .iconImageId(mViewBinder.iconImageId)
                .mainImageId(mViewBinder.mainImageId)
                .callToActionId(mViewBinder.callToActionId)
                .privacyInformationIconImageId(mViewBinder.privacyInformationIconImageId)
                .textId(mViewBinder.textId)
                .titleId(mViewBinder.titleId)
                .build();
        // The static renderer uses the MoPub ViewBinder mapped field by field from mViewBinder;
        // MoPubMediationCompat then registers further renderers from the same binder.
        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(viewBinder);
        mMoPubNative.registerAdRenderer(renderer);
        MoPubMediationCompat.registerMediationAdRenderer(mMoPubNative, mViewBinder);
    }

    @Override
    public void loadAd() {
        AmberAdLog.v(TAG + "loadAd");
        if (null != mMoPubNative) {
            mMoPubNative.makeRequest();
            mAdListener.onAdRequest(this);
        } else {
            // Without a MoPubNative no request is made, and the failure is reported only if no
            // result has been reported yet.
            if (!hasCallback) {
                hasCallback = true;
                mAdListener.onAdLoadFailure(
                        com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this, "Failed to build Native"));
            }
        }
    }

    /**
     * For default Native Template
     *
     * @param parent parent view of nativeAdView
     * @return nativeAdView
     */
    @Override
    public View createAdView(ViewGroup parent) {
        if (null != mMoPubNativeAd) {
            AmberAdLog.v(TAG + "createAdView");
            // Existing children of parent are removed without requesting a layout pass, and then
            // MoPub inflates the new ad view against parent.
            if (null != parent) {
                parent.removeAllViewsInLayout();
            }

            View nativeAdView = mMoPubNativeAd.createAdView(mContext, parent);
            // The inflated view is passed to mViewBinder.updateLayout, so binder adjustments apply
            // on top of MoPub's layout.
            mViewBinder.updateLayout(nativeAdView);
            return nativeAdView;
        } else {
            return null;
        }
    }

    /**
     * render data
     *
     * @param nativeAdView
     */
    @Override
    public AmberNativeViewHolder renderAdView(View nativeAdView) {
        if (null != mMoPubNativeAd) {
            AmberAdLog.v(TAG + "renderAdView");
            mMoPubNativeAd.renderAdView(nativeAdView);
        }
        // A holder is returned whenever nativeAdView is non-null, even if no ad was loaded and
        // nothing was rendered; a null view gives null.
        return nativeAdView == null ? null :
                AmberNativeViewHolder.fromViewBinder(nativeAdView, mViewBinder);

    }


    @Override
    public void prepare(View nativeAdView) {
        // Both the ad and the view must be present; otherwise neither MoPub preparation nor
        // impression tracking happens.
        if (null != mMoPubNativeAd && null != nativeAdView) {
            AmberAdLog.v(TAG + "prepare");
            mMoPubNativeAd.prepare(nativeAdView);
            setRecordImpression(nativeAdView, this);
        }
    }

    @Override
    public void prepare(View nativeAdView, List<View> clickableViews) {
        if (null != mMoPubNativeAd && null != nativeAdView) {
            AmberAdLog.v(TAG + "mMopubNativeAd");
            // If the compat helper reports that it handled the view and its clickable views,
            // MoPub's own prepare is skipped; otherwise the whole view is prepared as in the
            // single-argument form.
            if (!MoPubMediationCompat.prepareFroFacebookMediation(mMoPubNativeAd, nativeAdView, clickableViews)) {
                mMoPubNativeAd.prepare(nativeAdView);
            }
            setRecordImpression(nativeAdView, this);
        }
    }

    @Override
    public void setRecordImpression(View nativeAdView, final MoPubNativeAd nativeAd) {
        // Each call creates a separate tracker for the view, so preparing the same view again
        // attaches another one.
        AmberImpressionTracker impressionTracker = new AmberImpressionTracker(nativeAdView.getContext());
        impressionTracker.addView(nativeAdView, new AmberImpressionInterface() {
            @Override
            public void recordImpression(View nativeAdView) {
            }

            @Override
            public boolean isImpressionRecorded() {
                // recordImpression does nothing and this returns false, so reporting onAdShow in
                // setImpressionRecorded is the callback's only effect; the thresholds are 50
                // percent visible for 1000 ms.
                return false;
            }

            @Override
            public void setImpressionRecorded() {
                mAdListener.onAdShow(nativeAd);
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }

    @Override
    protected void destroyAd() {
        if (null != mMoPubNative) {
            mMoPubNative.destroy();
        }
        // The ad is destroyed along with its request object; a replaced earlier ad was already
        // destroyed in onNativeLoad.
        if (null != mMoPubNativeAd) {
            mMoPubNativeAd.destroy();
        }
        notifyAdDestroy();
    }


    /**
     * Returns the Activity only when the weak reference exists, has not been cleared and holds an
     * Activity; otherwise it returns mContext.
     */
    private Context tryGetActivityContextFirst() {
        Activity activity = null;
        if (mActivityContext != null && mActivityContext.get() instanceof Activity) {
            activity = (Activity) mActivityContext.get();
        }
        return activity != null ? activity : mContext;
    }

    /**
     * Static and video ads expose the same getters, so both branches copy the title, the text as
     * the description, the main image, the icon and the call to action; any other base ad type
     * leaves the fields unset.
     */
    private void transformSource(NativeAd nativeAd) {
        if (null != nativeAd) {
            if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
                StaticNativeAd ad = (StaticNativeAd) nativeAd.getBaseNativeAd();
                setTitle(ad.getTitle());
                setDescription(ad.getText());
                setMainImageUrl(ad.getMainImageUrl());
                setIconImageUrl(ad.getIconImageUrl());
                setCallToAction(ad.getCallToAction());
            } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
                VideoNativeAd ad = (VideoNativeAd) nativeAd.getBaseNativeAd();
                setTitle(ad.getTitle());
                setDescription(ad.getText());
                setMainImageUrl(ad.getMainImageUrl());
                setIconImageUrl(ad.getIconImageUrl());
                setCallToAction(ad.getCallToAction());
            }
        }
    }

    /**
     * Empty override: the renderer registered in initAd keeps using the binder passed to the
     * constructor.
     */
    @Override
    public void setViewBinder(AmberViewBinder viewBinder) {

    }
}
