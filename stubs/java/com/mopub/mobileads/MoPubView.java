// Stand-in for the MoPub Android SDK (com.mopub.mobileads.MoPubView): a banner view that fills
// itself with a placeholder ad shortly after loadAd, and reloads every minute while autorefresh is on.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
    private static final long LOAD_DELAY_MS = 300;
    private static final long REFRESH_MS = 60_000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefresh = this::loadAd;
    private String mAdUnitId;
    private BannerAdListener mListener;
    private boolean mTesting;
    private boolean mAutorefresh = true;
    private boolean mLoaded;
    private boolean mDestroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setTesting(boolean testing) {
        mTesting = testing;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        mAutorefresh = enabled;
        mHandler.removeCallbacks(mRefresh);
        if (enabled && mLoaded) {
            mHandler.postDelayed(mRefresh, REFRESH_MS);
        }
    }

    public void loadAd() {
        mHandler.removeCallbacks(mRefresh);
        mHandler.postDelayed(this::deliverAd, LOAD_DELAY_MS);
    }

    private void deliverAd() {
        if (mDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(mAdUnitId)) {
            if (mListener != null) {
                mListener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            }
            return;
        }
        TextView ad = new TextView(getContext());
        ad.setText(mTesting ? "MoPub test banner" : "MoPub banner");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3949AB);
        ad.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBannerClicked(this);
            }
        });
        removeAllViews();
        addView(ad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLoaded = true;
        if (mListener != null) {
            mListener.onBannerLoaded(this);
        }
        // The 60 s period is fixed here. The SDK takes the refresh interval from the ad server's
        // response.
        if (mAutorefresh) {
            mHandler.postDelayed(mRefresh, REFRESH_MS);
        }
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        /**
         * This stub never calls this method or onBannerCollapsed. The SDK calls them when a banner
         * ad expands and when it collapses back.
         */
        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
