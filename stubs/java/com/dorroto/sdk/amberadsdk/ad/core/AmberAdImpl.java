// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) common ad base: what every ad
// of a unit's chain knows about itself.
package com.dorroto.sdk.amberadsdk.ad.core;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.analytics.AdAnalyticsAdapter;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

import java.lang.ref.WeakReference;

/**
 * Subclasses set their network object up in initAd, called at the end of their own constructor.
 * hasCallback keeps a subclass to one load result.
 */
public abstract class AmberAdImpl implements IAd {
    protected final String TAG = getClass().getSimpleName();
    protected final Context mContext;
    protected final WeakReference<Context> mActivityContext;
    protected final String mSdkPlacementId;
    protected boolean hasCallback;
    protected AdAnalyticsAdapter mAnalyticsAdapter;
    private final int mAdStep;
    private final int mAdLoadMethod;
    private final int mAdPlatformId;
    private final String mAmberAppId;
    private final String mAmberPlacementId;
    private final String mSdkAppId;
    private String mUniqueId;
    private boolean mDestroyed;

    protected AmberAdImpl(Context context, int adStep, int adLoadMethod, int adPlatformId,
                          String amberAppId, String amberPlacementId, String sdkAppId,
                          String sdkPlacementId, WeakReference<Context> activityContext) {
        mContext = context;
        mAdStep = adStep;
        mAdLoadMethod = adLoadMethod;
        mAdPlatformId = adPlatformId;
        mAmberAppId = amberAppId;
        mAmberPlacementId = amberPlacementId;
        mSdkAppId = sdkAppId;
        mSdkPlacementId = sdkPlacementId;
        mActivityContext = activityContext;
        mAnalyticsAdapter = new AdAnalyticsAdapter(context, this);
    }

    @Override
    public int getAdStep() {
        return mAdStep;
    }

    @Override
    public int getAdLoadMethod() {
        return mAdLoadMethod;
    }

    @Override
    public int getAdPlatformId() {
        return mAdPlatformId;
    }

    @Override
    public String getAdPlatformName() {
        return AdPlatformNameGetter.getPlatformName(getAdPlatformId());
    }

    @Override
    public String getAmberAppId() {
        return mAmberAppId;
    }

    @Override
    public String getAmberPlacementId() {
        return mAmberPlacementId;
    }

    @Override
    public String getSdkAppId() {
        return mSdkAppId;
    }

    @Override
    public String getSdkPlacementId() {
        return mSdkPlacementId;
    }

    @Override
    public String getUniqueId() {
        return mUniqueId;
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }

    public AdAnalyticsAdapter getAnalyticsAdapter() {
        return mAnalyticsAdapter;
    }

    protected abstract void destroyAd();

    /**
     * Releases the network object once; later calls do nothing.
     */
    @Override
    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            destroyAd();
        }
    }

    protected void notifyAdDestroy() {
        AmberAdLog.v(TAG + " destroyed, placementId = " + mSdkPlacementId);
    }
}
