// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) MoPub start-up: MoPub is
// initialised once, with the first ad unit that asks.
package com.dorroto.sdk.amberadsdk.mopub;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

public class MoPubUtils {
    private static final MoPubUtils sInstance = new MoPubUtils();
    private boolean mInitialized;

    public static MoPubUtils getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, String adUnitId) {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).build(),
                () -> AmberAdLog.i("MoPub initialized"));
    }
}
