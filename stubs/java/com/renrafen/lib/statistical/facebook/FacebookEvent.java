// Stand-in for the maker's utility library (com.renrafen.lib): FacebookEvent, written from its callers.
// The Facebook app-events SDK is not on the class path: events and properties go to the log.
package com.renrafen.lib.statistical.facebook;

import android.content.Context;
import android.util.Log;

import com.renrafen.lib.statistical.EventAble;

import java.util.HashMap;
import java.util.Map;

/**
 * The Facebook app-events sink (type {@link #TYPE}). Events carry the user properties set so far.
 */
public class FacebookEvent implements EventAble {

    public static final int TYPE = 16;
    private static final String TAG = "FacebookEvent";
    private static final FacebookEvent INSTANCE = new FacebookEvent();

    private volatile String mAppId;
    private final Map<String, String> mUserProperties = new HashMap<>();

    private FacebookEvent() {
    }

    public static FacebookEvent getInstance() {
        return INSTANCE;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public void init(String appId) {
        mAppId = appId;
        Log.d(TAG, "init " + appId);
    }

    public void updateUserProperties(Context context, Map<String, String> properties) {
        synchronized (mUserProperties) {
            mUserProperties.putAll(properties);
        }
        Log.d(TAG, "user properties " + properties);
    }

    /**
     * Deferred deep-link (install attribution) analysis; no link is known here.
     */
    public void sendAnalysisByDeepLink() {
        Log.d(TAG, "deferred deep link for app " + mAppId + ": none");
    }

    @Override
    public void sendEvent(Context context, String name, Map<String, String> values) {
        Map<String, String> params;
        synchronized (mUserProperties) {
            params = new HashMap<>(mUserProperties);
        }
        if (values != null) {
            params.putAll(values);
        }
        Log.d(TAG, "app " + mAppId + " event " + name + " " + params);
    }
}
