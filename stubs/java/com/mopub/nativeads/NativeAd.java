// Stand-in for the MoPub Android SDK (com.mopub.nativeads.NativeAd): a loaded native ad. prepare
// makes the view clickable and records the impression the first time the view is drawn on screen.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class NativeAd {
    private final MoPubAdRenderer mRenderer;
    private final BaseNativeAd mBaseNativeAd;
    private MoPubNativeEventListener mEventListener;
    private boolean mImpressionRecorded;
    private boolean mDestroyed;

    public NativeAd(Context context, MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        mRenderer = renderer;
        mBaseNativeAd = baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        mEventListener = listener;
    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return mRenderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        mRenderer.renderAdView(view, mBaseNativeAd);
    }

    public void prepare(View view) {
        if (mDestroyed) {
            return;
        }
        // A click here only notifies the listener, unlike the MoPub SDK, which also opens the ad's
        // click-through destination and fires its click trackers.
        view.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onClick(v);
            }
        });
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mDestroyed || mImpressionRecorded) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                } else if (view.isShown()) {
                    mImpressionRecorded = true;
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mEventListener != null) {
                        mEventListener.onImpression(view);
                    }
                }
                return true;
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mEventListener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
