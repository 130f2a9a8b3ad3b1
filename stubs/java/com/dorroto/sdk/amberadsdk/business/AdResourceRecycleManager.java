// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) release of ads that are no longer
// wanted.
package com.dorroto.sdk.amberadsdk.business;

import android.os.Handler;
import android.os.Looper;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

public class AdResourceRecycleManager {
    /** The ad was replaced by a better one or lost to it. */
    public static final int REASON_REPLACED = 1;

    private static final AdResourceRecycleManager sInstance = new AdResourceRecycleManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AdResourceRecycleManager getInstance() {
        return sInstance;
    }

    /**
     * Destroys the ad on the main looper's next turn, so a network callback that is still running
     * for it finishes first. A null ad is ignored.
     */
    public void destroy(IAd ad, int reason) {
        if (ad == null) {
            return;
        }
        mHandler.post(() -> {
            AmberAdLog.v("recycle " + ad.getAdPlatformName() + " ad, reason " + reason);
            ad.destroy();
        });
    }
}
