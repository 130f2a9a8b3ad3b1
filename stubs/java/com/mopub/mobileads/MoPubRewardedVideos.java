// Stand-in for the MoPub Android SDK 5.x (com.mopub.mobileads.MoPubRewardedVideos): one global
// listener; a placeholder video per ad unit loads shortly after the request and, when shown, plays
// for a few seconds without a screen of its own, then completes, rewards and closes.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final long LOAD_DELAY_MS = 300;
    private static final long PLAY_MS = 3000;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sLoaded = new HashSet<>();
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        sHandler.postDelayed(() -> {
            if (sListener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            sLoaded.add(adUnitId);
            sListener.onRewardedVideoLoadSuccess(adUnitId);
        }, LOAD_DELAY_MS);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!sLoaded.remove(adUnitId) || sListener == null) {
            return;
        }
        sListener.onRewardedVideoStarted(adUnitId);
        sHandler.postDelayed(() -> {
            if (sListener != null) {
                sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId),
                        MoPubReward.success("", 0));
                sListener.onRewardedVideoClosed(adUnitId);
            }
        }, PLAY_MS);
    }
}
