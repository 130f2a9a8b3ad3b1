// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) impression and click counters.
package com.dorroto.sdk.amberadsdk.track;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each update adds one and returns the new count. Day counts start again on a new calendar day.
 */
public class TrackPreference {
    private static final String PREFS = "amber_ad_track";

    public static long updateAdImpressionCount4InLife(Context context) {
        return increase(context, "impression_life", false);
    }

    public static long updateAdImpressionCount4CurrentDay(Context context) {
        return increase(context, "impression_day", true);
    }

    public static long updateAdClickCount4InLife(Context context) {
        return increase(context, "click_life", false);
    }

    public static long updateAdClickCount4CurrentDay(Context context) {
        return increase(context, "click_day", true);
    }

    private static synchronized long increase(Context context, String key, boolean perDay) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long count = prefs.getLong(key, 0);
        if (perDay) {
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            if (!today.equals(prefs.getString(key + "_date", ""))) {
                count = 0;
                editor.putString(key + "_date", today);
            }
        }
        count++;
        editor.putLong(key, count).apply();
        return count;
    }
}
