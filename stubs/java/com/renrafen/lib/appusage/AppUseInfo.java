// Stand-in for the maker's utility library (com.renrafen.lib): AppUseInfo, written from its callers.
package com.renrafen.lib.appusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.renrafen.lib.config.GlobalConfig;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Counts the days since install and the days the app was used, and schedules the daily usage
 * report. Needs {@link GlobalConfig#init} first.
 */
public class AppUseInfo {

    /** Work tag of the daily usage report ({@link DailyReportWorker}). */
    public static final String WORK_DAILY_REPORT = "daily_report";

    private static final String TAG = "AppUseInfo";
    private static final String PREFS = "renrafen_app_use";
    private static final String KEY_INSTALL_DAY = "install_day";
    private static final String KEY_USE_DAYS = "use_days";
    private static final String KEY_LAST_USE_DAY = "last_use_day";

    private static volatile AppUseInfo sInstance;

    private final Context mContext;

    private AppUseInfo(Context context) {
        mContext = context;
        SharedPreferences prefs = prefs();
        if (!prefs.contains(KEY_INSTALL_DAY)) {
            prefs.edit().putLong(KEY_INSTALL_DAY, today()).apply();
        }
    }

    public static AppUseInfo getInstance() {
        if (sInstance == null) {
            synchronized (AppUseInfo.class) {
                if (sInstance == null) {
                    sInstance = new AppUseInfo(GlobalConfig.getInstance().getGlobalContext());
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Local calendar day number. */
    private static long today() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Days since install, counting the install day as day 1.
     */
    public int getInstallDayCount() {
        return (int) (today() - prefs().getLong(KEY_INSTALL_DAY, today())) + 1;
    }

    /**
     * Number of distinct days {@link #addUseDay()} was called on.
     */
    public int getUseDayCount() {
        return prefs().getInt(KEY_USE_DAYS, 0);
    }

    /**
     * Counts today as a use day, once per day.
     */
    public synchronized void addUseDay() {
        SharedPreferences prefs = prefs();
        long today = today();
        if (prefs.getLong(KEY_LAST_USE_DAY, -1) != today) {
            prefs.edit().putLong(KEY_LAST_USE_DAY, today).putInt(KEY_USE_DAYS, prefs.getInt(KEY_USE_DAYS, 0) + 1).apply();
        }
    }

    /**
     * Schedules the named works (once each; kept if already scheduled).
     *
     * @param workTags e.g. {@link #WORK_DAILY_REPORT}
     */
    public void startWork(String[] workTags) {
        for (String tag : workTags) {
            if (WORK_DAILY_REPORT.equals(tag)) {
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DailyReportWorker.class, 1, TimeUnit.DAYS)
                        .addTag(tag)
                        .build();
                WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, request);
            } else {
                Log.w(TAG, "unknown work " + tag);
            }
        }
    }
}
