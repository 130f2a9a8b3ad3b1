// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) own event channel (event type
// 32, the SDK's log server). There is no such server here: events are written to the log.
package com.dorroto.sdk.amberadsdk.statistical;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AdsStatisticalManager {
    public static final int TYPE_AD_SDK = 32;
    private static final AdsStatisticalManager sInstance = new AdsStatisticalManager();

    public static AdsStatisticalManager getInstance() {
        return sInstance;
    }

    /**
     * Only events of type 32 go to this channel.
     */
    public void sendEvent(Context context, int type, String eventName, Map<String, String> params) {
        if ((type & TYPE_AD_SDK) != 0) {
            Log.i("AdsStatistical", eventName + " " + params);
        }
    }
}
