// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) impression tracker: checks its
// views' visibility on the main looper and records an impression once a view has been visible
// enough for long enough.
package com.dorroto.sdk.amberadsdk.analytics.impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class AmberImpressionTracker {
    static final long POLL_MS = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<View, Tracked> mViews = new WeakHashMap<>();
    private boolean mPolling;

    public AmberImpressionTracker(Context context) {
    }

    public void addView(View view, AmberImpressionInterface impression) {
        mViews.put(view, new Tracked(impression));
        if (!mPolling) {
            mPolling = true;
            mHandler.postDelayed(mPoll, POLL_MS);
        }
    }

    public void removeView(View view) {
        mViews.remove(view);
    }

    /**
     * A view is taken off as soon as it is recorded (or found recorded elsewhere): record, then
     * set recorded, once per view.
     */
    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (Map.Entry<View, Tracked> entry : new ArrayList<>(mViews.entrySet())) {
                View view = entry.getKey();
                AmberImpressionInterface impression = entry.getValue().impression;
                if (impression.isImpressionRecorded()) {
                    mViews.remove(view);
                } else if (entry.getValue().timer.visibleFor(view,
                        impression.getImpressionMinPercentageViewed(), now)
                        >= impression.getImpressionMinTimeViewed()) {
                    mViews.remove(view);
                    impression.recordImpression(view);
                    impression.setImpressionRecorded();
                }
            }
            mPolling = !mViews.isEmpty();
            if (mPolling) {
                mHandler.postDelayed(this, POLL_MS);
            }
        }
    };

    /**
     * At least minPercent of the view's area is on screen.
     */
    static boolean isVisible(View view, int minPercent) {
        Rect rect = new Rect();
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0
                || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        return visibleArea * 100 >= (long) minPercent * view.getWidth() * view.getHeight();
    }

    private static class Tracked {
        final AmberImpressionInterface impression;
        final VisibleTimer timer = new VisibleTimer();

        Tracked(AmberImpressionInterface impression) {
            this.impression = impression;
        }
    }

    /**
     * How long one view has been continuously visible.
     */
    static class VisibleTimer {
        private long mVisibleSince = -1;

        long visibleFor(View view, int minPercent, long now) {
            if (!isVisible(view, minPercent)) {
                mVisibleSince = -1;
                return -1;
            }
            if (mVisibleSince < 0) {
                mVisibleSince = now;
            }
            return now - mVisibleSince;
        }
    }
}
