// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) network type helper.
package com.dorroto.sdk.amberadsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * "WIFI", "MOBILE", ... for the active connection, or "none".
     */
    public static String getNetTypeName(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }
}
