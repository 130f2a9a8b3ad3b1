// Stand-in for the maker's utility library (com.renrafen.lib): AppUpdateRecoverManager, written from its callers.
package com.renrafen.lib.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;

import java.util.HashMap;

/**
 * Notices when the app was updated since the last start: it stores the running version and sends
 * the default event "app_update" (from, to) when the version changed. Needs {@link GlobalConfig#init}.
 */
public class AppUpdateRecoverManager {

    private static final String PREFS = "renrafen_app_update";
    private static final String KEY_VERSION = "version_code";
    private static final AppUpdateRecoverManager INSTANCE = new AppUpdateRecoverManager();

    private AppUpdateRecoverManager() {
    }

    public static AppUpdateRecoverManager getInstance() {
        return INSTANCE;
    }

    public void startWork() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        long current = versionCode(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long stored = prefs.getLong(KEY_VERSION, -1);
        if (stored == current) {
            return;
        }
        prefs.edit().putLong(KEY_VERSION, current).apply();
        if (stored != -1) {
            HashMap<String, String> values = new HashMap<>();
            values.put("from", String.valueOf(stored));
            values.put("to", String.valueOf(current));
            FirebaseEvent.getInstance().sendDefaultEvent(context, "app_update", values);
        }
    }

    @SuppressWarnings("deprecation")
    private static long versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
