// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of every network's banner.
package com.dorroto.sdk.amberadsdk.banner.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorroto.sdk.amberadsdk.ad.core.AmberAdImpl;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl;

import java.lang.ref.WeakReference;

/**
 * Subclasses report to mAdListener and, for the BI events, to mAdTrackListener. The banner's view
 * is adView once loaded.
 */
public abstract class AmberBannerAdImpl extends AmberAdImpl implements AmberBannerAd {
    protected IBannerAdListener mAdListener;
    protected final AdTrackListenerImpl mAdTrackListener;
    protected View adView;
    private final int mBannerSize;

    protected AmberBannerAdImpl(Context context, int adStep, int adLoadMethod, int platformId,
                                String amberAppId, String amberPlacementId, String sdkAppId,
                                String sdkPlacementId, int bannerSize,
                                WeakReference<Context> activityContext, IBannerAdListener adListener) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, activityContext);
        mBannerSize = bannerSize;
        mAdListener = adListener;
        mAdTrackListener = new AdTrackListenerImpl(context, this);
    }

    protected abstract void initAd();

    protected abstract void loadAd();

    @Override
    public View getAdView(ViewGroup convertView) {
        return adView;
    }

    public void setAdView(View view) {
        adView = view;
    }

    @Override
    public int getBannerSize() {
        return mBannerSize;
    }

    @Override
    public int getAdTypeId() {
        return 2;
    }
}
