// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) device ids.
package com.dorroto.sdk.amberadsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class IdUtil {
    private static final String PREFS = "amber_ad_sdk";
    private static volatile boolean sAdIdLookupStarted;

    /**
     * The advertising id as last stored; "" until the first lookup has finished. The lookup may not
     * run on the main thread, so the first call starts it in the background.
     */
    public static String getDeviceAdID(Context context) {
        final Context appContext = context.getApplicationContext();
        final SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String adId = prefs.getString(Constants.KEY_AD_ID, "");
        if (TextUtils.isEmpty(adId) && !sAdIdLookupStarted) {
            sAdIdLookupStarted = true;
            new Thread(() -> {
                try {
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
                    if (!TextUtils.isEmpty(id)) {
                        prefs.edit().putString(Constants.KEY_AD_ID, id).apply();
                    }
                } catch (Exception e) {
                    AmberAdLog.w("advertising id unavailable: " + e);
                }
            }, "amber-ad-id").start();
        }
        return adId;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
