// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) viewability tracker: tells each
// view's listener when the view becomes viewable (visible enough for long enough) and when it stops.
package com.dorroto.sdk.amberadsdk.analytics.impression;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AmberViewableTracker {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<View, Watched> mViews = new HashMap<>();

    public AmberViewableTracker(Context context) {
    }

    public void addView(View view, IAmberImpression impression) {
        mViews.put(view, new Watched(impression));
        mHandler.removeCallbacks(mPoll);
        mHandler.postDelayed(mPoll, AmberImpressionTracker.POLL_MS);
    }

    public void destroy() {
        mHandler.removeCallbacks(mPoll);
        mViews.clear();
    }

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (Map.Entry<View, Watched> entry : mViews.entrySet()) {
                Watched watched = entry.getValue();
                IAmberImpression impression = watched.impression;
                boolean viewable = watched.timer.visibleFor(entry.getKey(),
                        impression.getImpressionMinPercentageViewed(), now)
                        >= impression.getImpressionMinTimeViewed();
                if (viewable != watched.viewable) {
                    watched.viewable = viewable;
                    impression.onViewableChanged(entry.getKey(), viewable);
                }
            }
            mHandler.postDelayed(this, AmberImpressionTracker.POLL_MS);
        }
    };

    private static class Watched {
        final IAmberImpression impression;
        final AmberImpressionTracker.VisibleTimer timer = new AmberImpressionTracker.VisibleTimer();
        boolean viewable;

        Watched(IAmberImpression impression) {
            this.impression = impression;
        }
    }

    public interface IAmberImpression {
        int getImpressionMinPercentageViewed();

        int getImpressionMinTimeViewed();

        void onViewableChanged(View view, boolean viewable);
    }
}
