// Stand-in for Facebook Audience Network 5.x (com.facebook.ads.NativeAdBase): a native ad whose
// placeholder texts arrive shortly after loadAd. Registered views report clicks, and the impression
// is logged the first time the registered view is drawn on screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private static final long LOAD_DELAY_MS = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private NativeAdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;
    private boolean mImpressionLogged;
    private View mRegisteredView;
    private ViewTreeObserver.OnPreDrawListener mImpressionWatcher;
    private final List<View> mClickableViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    @Override
    public void loadAd() {
        // Nothing is requested over the network. After 300 ms the ad either fails for an empty
        // placement id or reports loaded and then media downloaded. The real SDK fetches an ad
        // from its servers and can also fail for other reasons, such as no fill.
        mHandler.postDelayed(() -> {
            if (mDestroyed || mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Placement ID is empty"));
                return;
            }
            mLoaded = true;
            mListener.onAdLoaded(this);
            mListener.onMediaDownloaded(this);
        }, LOAD_DELAY_MS);
    }

    /**
     * These texts are fixed and the same for every ad once it is loaded.
     */
    public String getAdvertiserName() {
        return mLoaded ? "Audience Network" : null;
    }

    public String getAdBodyText() {
        return mLoaded ? "A placeholder native banner from the Audience Network stand-in." : null;
    }

    public String getAdCallToAction() {
        return mLoaded ? "Install Now" : null;
    }

    void registerView(View view, List<View> clickableViews) {
        unregisterView();
        mRegisteredView = view;
        for (View clickable : clickableViews) {
            if (clickable != null) {
                mClickableViews.add(clickable);
                clickable.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onAdClicked(this);
                    }
                });
            }
        }
        mImpressionWatcher = () -> {
            if (!mImpressionLogged && view.isShown()) {
                mImpressionLogged = true;
                if (mListener != null) {
                    mListener.onLoggingImpression(this);
                }
            }
            return true;
        };
        view.getViewTreeObserver().addOnPreDrawListener(mImpressionWatcher);
    }

    public void unregisterView() {
        for (View clickable : mClickableViews) {
            clickable.setOnClickListener(null);
        }
        mClickableViews.clear();
        if (mRegisteredView != null) {
            mRegisteredView.getViewTreeObserver().removeOnPreDrawListener(mImpressionWatcher);
            mRegisteredView = null;
        }
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        unregisterView();
        mListener = null;
    }
}
