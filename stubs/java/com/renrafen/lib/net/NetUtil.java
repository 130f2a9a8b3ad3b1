// Stand-in for the maker's utility library (com.renrafen.lib): net.NetUtil, written from its callers.
package com.renrafen.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * True when the active network is connected (needs ACCESS_NETWORK_STATE).
     */
    public static boolean hasNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
