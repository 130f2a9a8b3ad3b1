/*
 * Merges several parallel loads of one placement into a single ad object whose view always shows
 * the best result so far, where a lower step wins. Each success with a lower step than any seen
 * before goes to the delegate for the ad type and replaces the container's child, and the ad it
 * replaces is destroyed; any other success is destroyed at once. The callback gets success once,
 * on the first accepted ad, or a single failure only when all adCount loads fail before any
 * success. The delegates forward step and id queries to the current inner ad and return the shared
 * container as their view, and a lock keeps each swap whole.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.controller.OnAdLoadListener;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;
import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAd;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl;
import com.dorroto.sdk.amberadsdk.business.AdResourceRecycleManager;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.multinative.base.AmberMultiNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl;
import com.dorroto.sdk.amberadsdk.natived.base.BaseNativeAd;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

class ParallelReplaceLoadListenerImpl implements OnAdLoadListener<IAdController, IViewAd> {
    /**
     * Step a delegate reports while no inner ad is set; it is also the step passed to each
     * delegate's constructor.
     */
    private static final int UNKNOWN_STEP = -1;

    /**
     * Held so that the step comparison, delegate update, view swap and destruction of the previous
     * ad run as one unit, and so that the failure count and the error list change together.
     */
    private final ReentrantLock mReentrantLock = new ReentrantLock();
    /**
     * Created once in the constructor and never replaced, so a view handed to callers stays valid
     * while its child is swapped.
     */
    private final ViewGroup mAdContainer;
    /**
     * One message per counted failure, in arrival order, joined with '#' when every load has
     * failed.
     */
    private final List<String> adErrorMsgList = new ArrayList<>();
    /**
     * Number of parallel loads; failure is reported only when failureTimes reaches exactly this
     * value.
     */
    private final int mAdCount;
    private final IParallelCallback mParallelCallback;
    /**
     * Stays null for any adType other than 1, 2 or 5, in which case no delegate receives the
     * loaded ad.
     */
    private IAd mAdImpl;
    //最后一个Ad表示的Step
    private volatile int lastAdStep = Integer.MAX_VALUE;
    //回调过一次后不再回调
    private boolean hasResponseCallback = false;
    //Impression标识，只能成功一次
    private boolean mImpressionRecorded;
    /**
     * Counted only while no success has arrived, because onAdLoadFailure returns early once
     * hasResponseCallback is set.
     */
    private volatile int failureTimes = 0;
    /**
     * The ad whose view currently fills the container; it is destroyed with REASON_REPLACED when a
     * lower-step ad takes over.
     */
    private IAd mLastAd;

    /**
     * bannerSize is used only by the banner and multi delegates; the context builds both the
     * container and the delegate.
     */
    public ParallelReplaceLoadListenerImpl(Context context, int adLoadMethod, int adType,
                                           String amberAppId, String amberPlacementId, int bannerSize,
                                           int adCount, IParallelCallback callback) {
        mAdCount = adCount;
        mParallelCallback = callback;
        mAdContainer = new RelativeLayout(context);

        // 1: native, 2: banner, 5: multi ad
        switch (adType) {
            case 1:
                mAdImpl = new NativeAdDelegate(context, adLoadMethod, amberAppId, amberPlacementId, this);
                break;
            case 2:
                mAdImpl = new BannerAdDelegate(context, adLoadMethod, amberAppId, amberPlacementId, bannerSize, this);
                break;
            case 5:
                mAdImpl = new MultiAdDelegate(context, adLoadMethod, amberAppId, amberPlacementId, bannerSize, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdLoadSuccess(IAdController adController, IViewAd ad) {
        try {
            mReentrantLock.lock();
            // 判断是否需要替换View,原则是如果进来的Ad的Step比较小就需要替换View
            if (adController.getAdStep() < lastAdStep) {
                //1. 更新实现类的状态
                lastAdStep = adController.getAdStep();
                // The delegate is updated before the callback so that the object passed to it
                // already reports the new ad's step and unique id.
                if (mAdImpl instanceof NativeAdDelegate) {
                    ((NativeAdDelegate) mAdImpl).setNativeAd(ad);
                } else if (mAdImpl instanceof BannerAdDelegate) {
                    ((BannerAdDelegate) mAdImpl).setBannerAd(ad);
                } else if (mAdImpl instanceof MultiAdDelegate) {
                    ((MultiAdDelegate) mAdImpl).setMultiAd(ad);
                }
                //2. 第一次成功回调
                if (!hasResponseCallback && mParallelCallback != null) {
                    // Impression tracking is attached to the container once, on the first accepted
                    // ad, so it covers whichever ad fills the container later.
                    mParallelCallback.onAdLoadSuccess(adController, mAdImpl);
                    setRecordImpression(adController, mAdContainer);
                }
                //3. 更新view
                mAdContainer.removeAllViews();
                // No convert view is offered; if the ad gives no view the container is left empty
                // but the ad still becomes mLastAd.
                View adView = ad.getAdView(null);
                if (adView != null) {
                    // Full width, height fitted to the ad, centred in the container.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mAdContainer.addView(adView, layoutParams);
                }
                // The old ad is destroyed only after the new view is in place, so the container is
                // never left holding a destroyed ad's view.
                AdResourceRecycleManager.getInstance().destroy(mLastAd, AdResourceRecycleManager.REASON_REPLACED);
                mLastAd = ad;
            } else {
                // A result no better than the current one is released immediately and never shown.
                AdResourceRecycleManager.getInstance().destroy(ad, AdResourceRecycleManager.REASON_REPLACED);
            }
            // Set after any success; from then on every failure is ignored.
            hasResponseCallback = true;
        } finally {
            mReentrantLock.unlock();
        }
    }

    @Override
    public void onAdLoadFailure(IAdController adController, AdError adError) {
        // Read before taking the lock, so a failure arriving after a success is dropped without
        // being counted.
        if (hasResponseCallback) {
            return;
        }
        try {
            mReentrantLock.lock();
            failureTimes++;
            adErrorMsgList.add(adError.getErrorMsg());
            // Example with adCount 3 and errors "a", "b", "c": the third failure makes
            // failureTimes 3, and the callback receives one error "a#b#c".
            if (failureTimes == mAdCount) {
                if (mParallelCallback != null) {
                    String combineErrorMsg = TextUtils.join("#", adErrorMsgList);
                    mParallelCallback.onAdLoadFailure(adController, AdError.create(combineErrorMsg));
                }
                hasResponseCallback = true;
            }
        } finally {
            mReentrantLock.unlock();
        }
    }

    /**
     * Shared by all delegates' getAdView, so every caller gets this same container.
     */
    public View getAdView() {
        return mAdContainer;
    }

    /**
     * The tracker watches the container with 50 as the minimum percentage and 1000 as the minimum
     * time; the first recorded impression reports onAdShow with the delegate, sets
     * mImpressionRecorded so it is not reported again, and stops tracking the view.
     */
    private void setRecordImpression(final IAdController adController, View view) {
        final AmberImpressionTracker impressionTracker = new AmberImpressionTracker(view.getContext());
        impressionTracker.addView(view, new AmberImpressionInterface() {
            @Override
            public boolean isImpressionRecorded() {
                return mImpressionRecorded;
            }

            @Override
            public void setImpressionRecorded() {
                mImpressionRecorded = true;
            }

            @Override
            public void recordImpression(View view) {
                if (mParallelCallback != null) {
                    mParallelCallback.onAdShow(adController, mAdImpl);
                }
                impressionTracker.removeView(view);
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

    /**
     * Native ad whose own load, init, render and prepare do nothing; it mirrors the current inner
     * native ad's analytics adapter, unique id and content fields, and hands out the shared
     * container as its view.
     */
    private static class NativeAdDelegate extends AmberNativeAdImpl {

        private INativeAd mNativeAd;
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        public NativeAdDelegate(Context context, int adLoadMethod, String amberAppId, String amberPlacementId, ParallelReplaceLoadListenerImpl listenerImpl) {
            super(context, UNKNOWN_STEP, adLoadMethod, 0, amberAppId, amberPlacementId, "", "", null, null, new WeakReference<>(context));
            mParallelReplaceLoadListenerImpl = listenerImpl;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected void initAd() {

        }

        /**
         * Expects an INativeAd that is also an AmberNativeAdImpl, since both casts are applied;
         * other types fail with ClassCastException.
         */
        void setNativeAd(IViewAd nativeAd) {
            mNativeAd = (INativeAd) nativeAd;
            if (mNativeAd != null) {
                mAnalyticsAdapter = ((AmberNativeAdImpl) mNativeAd).getAnalyticsAdapter();
                setUniqueId(mNativeAd.getUniqueId());
            }
            // Title, texts, image URLs and links are copied only when the ad is a BaseNativeAd.
            if (nativeAd instanceof BaseNativeAd) {
                setTitle(((AmberNativeAdImpl) mNativeAd).getTitle());
                setDescription(((AmberNativeAdImpl) mNativeAd).getDescription());
                setMainImageUrl(((AmberNativeAdImpl) mNativeAd).getMainImageUrl());
                setIconImageUrl(((AmberNativeAdImpl) mNativeAd).getIconImageUrl());
                setAdChoiceUrl(((AmberNativeAdImpl) mNativeAd).getAdChoiceUrl());
                setCallToAction(((AmberNativeAdImpl) mNativeAd).getCallToAction());
                setJumpLink(((AmberNativeAdImpl) mNativeAd).getJumpLink());
                setReferrer(((AmberNativeAdImpl) mNativeAd).getReferrer());
            }
        }

        @Override
        public int getAdStep() {
            // Reflects the inner ad, so after a replacement it reports the winning step.
            return mNativeAd == null ? UNKNOWN_STEP : mNativeAd.getAdStep();
        }

        @Override
        public int getAdPlatformId() {
            return mNativeAd == null ? 0 : mNativeAd.getAdPlatformId();
        }

        @Override
        public String getSdkAppId() {
            return mNativeAd == null ? "" : mNativeAd.getSdkAppId();
        }

        @Override
        public String getSdkPlacementId() {
            return mNativeAd == null ? "" : mNativeAd.getSdkPlacementId();
        }

        @Override
        public View getAdView(ViewGroup convertView) {
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @Override
        protected AmberNativeViewHolder renderAdView(View view) {
            return null;
        }

        @Override
        protected View createAdView(ViewGroup convertView) {
            return null;
        }

        @Override
        protected void prepare(View view) {

        }

        @Override
        protected void prepare(View view, List<View> clickableViews) {

        }

        @Override
        public void setViewBinder(AmberViewBinder viewBinder) {

        }

        @Override
        protected void destroyAd() {
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            notifyAdDestroy();
        }
    }

    /**
     * Banner counterpart of NativeAdDelegate, mirroring only the inner banner's analytics adapter
     * and unique id.
     */
    private static class BannerAdDelegate extends AmberBannerAdImpl {
        private IBannerAd mBannerAd;
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        public BannerAdDelegate(Context context, int adLoadMethod, String amberAppId, String amberPlacementId, int bannerSize, ParallelReplaceLoadListenerImpl listenerImpl) {
            super(context, UNKNOWN_STEP, adLoadMethod, 0, amberAppId, amberPlacementId, "", "", bannerSize, new WeakReference<>(context), null);
            mParallelReplaceLoadListenerImpl = listenerImpl;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected void initAd() {

        }

        /**
         * Expects an IBannerAd that is also an AmberBannerAdImpl, as both casts require.
         */
        void setBannerAd(IViewAd banner) {
            mBannerAd = (IBannerAd) banner;
            if (mBannerAd != null) {
                mAnalyticsAdapter = ((AmberBannerAdImpl) mBannerAd).getAnalyticsAdapter();
                setUniqueId(mBannerAd.getUniqueId());
            }
        }

        @Override
        public int getAdStep() {
            return mBannerAd == null ? UNKNOWN_STEP : mBannerAd.getAdStep();
        }

        @Override
        public int getAdPlatformId() {
            return mBannerAd == null ? 0 : mBannerAd.getAdPlatformId();
        }

        @Override
        public String getSdkAppId() {
            return mBannerAd == null ? "" : mBannerAd.getSdkAppId();
        }

        @Override
        public String getSdkPlacementId() {
            return mBannerAd == null ? "" : mBannerAd.getSdkPlacementId();
        }

        @Override
        public View getAdView(ViewGroup convertView) {
            // Returns the shared container whatever convertView is, like the native delegate.
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @Override
        protected void destroyAd() {
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            notifyAdDestroy();
        }
    }

    /**
     * Multi-ad counterpart; it copies only the unique id of the inner ad and reports itself as a
     * combined ad.
     */
    private static class MultiAdDelegate extends AmberMultiNativeAd {

        private AmberMultiNativeAd mMultiAd;
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        public MultiAdDelegate(Context context, int adLoadMethod, String amberAppId, String amberPlacementId, int bannerSize, ParallelReplaceLoadListenerImpl listenerImpl) {
            super(context, UNKNOWN_STEP, adLoadMethod, 0, amberAppId, amberPlacementId, "", "", bannerSize);
            mParallelReplaceLoadListenerImpl = listenerImpl;
        }

        /**
         * The ad must be an AmberMultiNativeAd or the cast fails.
         */
        void setMultiAd(IViewAd ad) {
            mMultiAd = (AmberMultiNativeAd) ad;
            if (mMultiAd != null) {
                setUniqueId(mMultiAd.getUniqueId());
            }
        }


        @Override
        public int getAdStep() {
            return mMultiAd == null ? UNKNOWN_STEP : mMultiAd.getAdStep();
        }

        @Override
        public int getAdPlatformId() {
            return mMultiAd == null ? 0 : mMultiAd.getAdPlatformId();
        }

        @Override
        public String getAdPlatformName() {
            // While empty, the name is the one for platform id 0, matching getAdPlatformId's
            // fallback.
            return mMultiAd == null ? AdPlatformNameGetter.getPlatformName(0) : mMultiAd.getAdPlatformName();
        }

        @Override
        public String getSdkAppId() {
            return mMultiAd == null ? "" : mMultiAd.getSdkAppId();
        }

        @Override
        public String getSdkPlacementId() {
            return mMultiAd == null ? "" : mMultiAd.getSdkPlacementId();
        }

        @Override
        public View getAdView(ViewGroup convertView) {
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @Override
        public AmberNativeAd getAmberNativeAd() {
            if (mMultiAd != null && mMultiAd.isNative()) {
                return mMultiAd.getAmberNativeAd();
            }
            return null;
        }

        @Override
        public AmberBannerAd getAmberBannerAd() {
            if (mMultiAd != null && mMultiAd.isBanner()) {
                return mMultiAd.getAmberBannerAd();
            }
            return null;
        }

        @Override
        public AmberInterstitialAd getAmberInterstitialAd() {
            if (mMultiAd != null && mMultiAd.isInterstitial()) {
                return mMultiAd.getAmberInterstitialAd();
            }
            return null;
        }

        @Override
        public boolean isNative() {
            return false;
        }

        @Override
        public boolean isBanner() {
            return false;
        }

        @Override
        public boolean isInterstitial() {
            return false;
        }

        @Override
        public boolean isCombine() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            return mMultiAd == null;
        }

        @Override
        public IAd getInnerAd() {
            if (mMultiAd != null) {
                return mMultiAd.getInnerAd();
            }
            return null;
        }

        @Override
        protected void destroyAd() {
            if (mMultiAd != null) {
                mMultiAd.destroy();
            }
            notifyAdDestroy();
        }
    }
}
