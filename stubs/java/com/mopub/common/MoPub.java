// Stand-in for the MoPub Android SDK (com.mopub.common.MoPub): SDK start-up. Nothing is fetched;
// the SDK counts as ready once the main looper runs.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }
}
