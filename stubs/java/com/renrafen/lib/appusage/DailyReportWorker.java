// Stand-in for the maker's utility library (com.renrafen.lib): the daily usage report work of AppUseInfo.
package com.renrafen.lib.appusage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;

import java.util.HashMap;

/**
 * Sends the default event "daily_report" with the install and use day counts.
 */
public class DailyReportWorker extends Worker {

    public DailyReportWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppUseInfo info = AppUseInfo.getInstance();
        HashMap<String, String> values = new HashMap<>();
        values.put("install_day", String.valueOf(info.getInstallDayCount()));
        values.put("use_day", String.valueOf(info.getUseDayCount()));
        FirebaseEvent.getInstance().sendDefaultEvent(getApplicationContext(), AppUseInfo.WORK_DAILY_REPORT, values);
        return Result.success();
    }
}
