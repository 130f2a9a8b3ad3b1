// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) stored flags.
package com.dorroto.sdk.amberadsdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferenceManager {
    private static final String PREFS = "amber_ad_sdk";
    private static final String KEY_AD_CONFIG_STATISTICAL_NEED_SEND = "ad_config_statistical_need_send";

    /**
     * True until updateIsAdConfigStatisticalNeedSend is called once.
     */
    public static boolean isAdConfigStatisticalNeedSend(Context context) {
        return prefs(context).getBoolean(KEY_AD_CONFIG_STATISTICAL_NEED_SEND, true);
    }

    public static void updateIsAdConfigStatisticalNeedSend(Context context) {
        prefs(context).edit().putBoolean(KEY_AD_CONFIG_STATISTICAL_NEED_SEND, false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
