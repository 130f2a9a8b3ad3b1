// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) interstitial cache pool: keeps one
// loaded interstitial of a unit ready, reloaded each refresh period and after it is taken.
package com.dorroto.sdk.amberadsdk.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.AmberAdSdkImpl;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.manager.AmberInterstitialManager;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.renrafen.lib.config.GlobalConfig;

/**
 * Interstitials show over an activity, so the pool loads over the activity in front. Ads are
 * matched by unit id.
 */
public class InterstitialCachePoolManager {
    private static final InterstitialCachePoolManager sInstance = new InterstitialCachePoolManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefresh = this::refresh;
    private String mAppId;
    private String mUnitId;
    private long mRefreshMillis;
    private boolean mWorking;
    private PoolListener mCurrentLoad;
    private AmberInterstitialManager mCached;
    private Application mApplication;
    private boolean mWaitingForActivity;

    public static InterstitialCachePoolManager getInstance() {
        return sInstance;
    }

    public void init(String appId, String unitId, long refreshMillis) {
        mAppId = appId;
        mUnitId = unitId;
        mRefreshMillis = refreshMillis;
    }

    public void startWork() {
        if (!mWorking && mUnitId != null) {
            mWorking = true;
            mApplication = (Application) GlobalConfig.getInstance().getGlobalContext().getApplicationContext();
            mApplication.registerActivityLifecycleCallbacks(mResumeWatcher);
            refresh();
        }
    }

    public void stopWork() {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mResumeWatcher);
            mApplication = null;
        }
        mWaitingForActivity = false;
        mWorking = false;
        mHandler.removeCallbacks(mRefresh);
        mCurrentLoad = null;
        releaseCached();
    }

    /**
     * The manager holding a ready ad of the unit, or null. Taking it starts the next load.
     */
    public AmberInterstitialManager takeAd(String unitId) {
        if (!mWorking || mCached == null || !TextUtils.equals(unitId, mUnitId)
                || !mCached.getLoadedAd().isAdLoad()) {
            return null;
        }
        AmberInterstitialManager taken = mCached;
        mCached = null;
        refresh();
        return taken;
    }

    private void refresh() {
        refresh(AmberAdSdkImpl.getInnerInstance().getResumedActivity());
    }

    /**
     * Without a live activity in front (none yet, or the one leaving) the load waits for the next
     * activity to come to the front.
     */
    private void refresh(Activity activity) {
        mHandler.removeCallbacks(mRefresh);
        releaseCached();
        mCurrentLoad = null;
        mWaitingForActivity = activity == null || activity.isFinishing();
        if (mWaitingForActivity) {
            return;
        }
        PoolListener listener = new PoolListener();
        mCurrentLoad = listener;
        listener.manager = new AmberInterstitialManager(activity, mAppId, mUnitId, listener);
        listener.manager.requestAd();
        mHandler.postDelayed(mRefresh, mRefreshMillis);
    }

    private final Application.ActivityLifecycleCallbacks mResumeWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (mWorking && mWaitingForActivity) {
                refresh(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private void releaseCached() {
        if (mCached != null) {
            mCached.getLoadedAd().destroy();
            mCached = null;
        }
    }

    /**
     * Only the latest load fills the pool; a load that finishes after being superseded is dropped.
     */
    private class PoolListener implements AmberInterstitialAdListener {
        AmberInterstitialManager manager;

        @Override
        public void onAdLoaded(AmberInterstitialAd ad) {
            if (this == mCurrentLoad) {
                mCached = manager;
            } else {
                ad.destroy();
            }
        }

        @Override
        public void onError(String errorMsg) {
            AmberAdLog.w("interstitial cache load failed: " + errorMsg);
        }

        @Override
        public void onAdRequest(AmberInterstitialAd ad) {
        }

        @Override
        public void onLoggingImpression(AmberInterstitialAd ad) {
        }

        @Override
        public void onAdClicked(AmberInterstitialAd ad) {
        }

        @Override
        public void onAdClose(AmberInterstitialAd ad) {
        }
    }
}
