// Stand-in for the MoPub Android SDK (com.mopub.mobileads.MoPubInterstitial): a placeholder
// interstitial that loads shortly after load(), shows as a full-screen dialog over its activity
// (no ad activity of its own), records its impression when shown and closes by itself after a few
// seconds, by the close mark or by Back.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubInterstitial {
    private static final long LOAD_DELAY_MS = 300;
    private static final long AUTO_CLOSE_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mTesting;
    private boolean mReady;
    private boolean mDestroyed;
    private Dialog mDialog;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setTesting(boolean testing) {
        mTesting = testing;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.postDelayed(() -> {
            // If no listener is set when the delay ends, nothing is loaded and isReady stays
            // false. The SDK's load does not depend on a listener.
            if (mDestroyed || mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            mReady = true;
            mListener.onInterstitialLoaded(this);
        }, LOAD_DELAY_MS);
    }

    /**
     * Ready once loaded, until shown or destroyed, and only while its activity is still usable.
     */
    public boolean isReady() {
        return mReady && !mDestroyed && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    public boolean show() {
        if (!isReady()) {
            return false;
        }
        mReady = false;
        FrameLayout content = new FrameLayout(mActivity);
        TextView ad = new TextView(mActivity);
        // setTesting only changes this label. In the SDK it marks the ad request as a test
        // request.
        ad.setText(mTesting ? "MoPub test interstitial" : "MoPub interstitial");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF00897B);
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInterstitialClicked(this);
            }
        });
        content.addView(ad, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView close = new TextView(mActivity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> mDialog.dismiss());
        content.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(content);
        mDialog.setOnDismissListener(d -> {
            mHandler.removeCallbacksAndMessages(null);
            if (!mDestroyed && mListener != null) {
                mListener.onInterstitialDismissed(this);
            }
        });
        mDialog.show();
        if (mListener != null) {
            mListener.onInterstitialShown(this);
        }
        mHandler.postDelayed(mDialog::dismiss, AUTO_CLOSE_MS);
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
