// Stand-in for the maker's utility library (com.renrafen.lib): StatisticalManager, written from its callers.
package com.renrafen.lib.statistical;

import android.content.Context;
import android.util.Log;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans analytics events out to the registered sinks whose type bit is asked for. Nothing is sent
 * once the user refused data collection.
 */
public class StatisticalManager {

    private static final String TAG = "StatisticalManager";
    private static final StatisticalManager INSTANCE = new StatisticalManager();

    private final List<EventAble> mSinks = new CopyOnWriteArrayList<>();
    private volatile int mDefaultTypes;

    private StatisticalManager() {
    }

    public static StatisticalManager getInstance() {
        return INSTANCE;
    }

    public void addEventAble(EventAble sink) {
        if (!mSinks.contains(sink)) {
            mSinks.add(sink);
        }
    }

    /**
     * Adds a type bit to those {@link #sendAllEvent} sends to.
     */
    public void addDefaultType(int type) {
        mDefaultTypes |= type;
    }

    public void sendAllEvent(Context context, String name) {
        sendEvent(context, mDefaultTypes, name, null);
    }

    public void sendAllEvent(Context context, String name, Map<String, String> values) {
        sendEvent(context, mDefaultTypes, name, values);
    }

    /**
     * @param typeMask OR of sink type bits
     */
    public void sendEvent(Context context, int typeMask, String name, Map<String, String> values) {
        if (PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context)) {
            Log.d(TAG, "refused, dropped " + name);
            return;
        }
        Log.d(TAG, "event " + name + " types " + typeMask + " " + (values == null ? "{}" : values));
        for (EventAble sink : mSinks) {
            if ((sink.getType() & typeMask) != 0) {
                sink.sendEvent(context, name, values);
            }
        }
    }
}
