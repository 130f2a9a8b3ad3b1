// Stand-in for the MoPub Android SDK (com.mopub.nativeads.MoPubNative): a native ad request. A
// placeholder static ad arrives shortly after makeRequest, drawn by the first registered renderer
// that supports it.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoPubNative {
    private static final long LOAD_DELAY_MS = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mAdUnitId;
    private final MoPubNativeNetworkListener mListener;
    private final List<MoPubAdRenderer> mRenderers = new ArrayList<>();
    private Map<String, Object> mLocalExtras = new HashMap<>();
    private boolean mDestroyed;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mContext = context;
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    /**
     * The extras are copied and stored, but makeRequest never reads them in this stub, unlike the
     * MoPub SDK, which hands local extras on to the network adapters that load the ad.
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
        mLocalExtras = new HashMap<>(localExtras);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        mRenderers.add(renderer);
    }

    public void makeRequest() {
        mHandler.postDelayed(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mListener.onNativeFail(NativeErrorCode.EMPTY_AD_RESPONSE);
                return;
            }
            StaticNativeAd content = new StaticNativeAd("MoPub test ad",
                    "A placeholder native ad from the MoPub stand-in.", null, null, "Learn More");
            for (MoPubAdRenderer renderer : mRenderers) {
                if (renderer.supports(content)) {
                    mListener.onNativeLoad(new NativeAd(mContext, renderer, content));
                    return;
                }
            }
            mListener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
        }, LOAD_DELAY_MS);
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
