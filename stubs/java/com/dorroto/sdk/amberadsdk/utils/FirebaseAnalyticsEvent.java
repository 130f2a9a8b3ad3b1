// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) Firebase event sender: hands the
// event to the utility library's Firebase channel (event type 4).
package com.dorroto.sdk.amberadsdk.utils;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsEvent {
    private static final int TYPE_FIREBASE = 4;

    public static void onEvent(String eventName, Bundle bundle) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        Map<String, String> params = new HashMap<>();
        for (String key : bundle.keySet()) {
            params.put(key, String.valueOf(bundle.get(key)));
        }
        StatisticalManager.getInstance().sendEvent(context, TYPE_FIREBASE, eventName, params);
    }
}
