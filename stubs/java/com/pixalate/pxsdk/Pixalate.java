// Stand-in for the Pixalate mobile SDK (com.pixalate.pxsdk.Pixalate), the ad-quality service:
// block checks and impression pings. Nothing is sent: every device scores as clean traffic (so a
// block check allows), and impressions are written to the log.
package com.pixalate.pxsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Pixalate {
    private static final String TAG = "Pixalate";
    /** The stand-in's invalid-traffic probability for every device. */
    private static final double FRAUD_PROBABILITY = 0;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static PixalateConfig sConfig;
    private static LogLevel sLogLevel = LogLevel.NONE;

    public enum LogLevel {
        DEBUG, NONE
    }

    public static void initialize(PixalateConfig config) {
        sConfig = config;
        log("initialized for " + config.getUsername() + ", threshold " + config.getThreshold());
    }

    public static void setLogLevel(LogLevel level) {
        sLogLevel = level;
    }

    public static void requestBlockStatus(BlockingParameters parameters, BlockingStatusListener listener) {
        log("block check: " + parameters);
        sHandler.post(() -> {
            if (sConfig == null) {
                listener.onError(-1, "Pixalate is not initialized");
            } else if (FRAUD_PROBABILITY >= sConfig.getThreshold()) {
                listener.onBlock();
            } else {
                listener.onAllow();
            }
        });
    }

    public static void sendImpression(Impression impression) {
        Log.i(TAG, "impression " + impression.getParameters());
    }

    private static void log(String message) {
        if (sLogLevel == LogLevel.DEBUG) {
            Log.d(TAG, message);
        }
    }
}
