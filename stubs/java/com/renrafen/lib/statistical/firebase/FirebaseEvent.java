// Stand-in for the maker's utility library (com.renrafen.lib): FirebaseEvent, written from its callers.
package com.renrafen.lib.statistical.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrafen.lib.statistical.EventAble;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.firebase.extra.DefaultEventController;

import java.util.Map;

/**
 * The Firebase Analytics sink (type {@link #TYPE}).
 */
public class FirebaseEvent implements EventAble {

    public static final int TYPE = 4;
    private static final String TAG = "FirebaseEvent";
    private static final FirebaseEvent INSTANCE = new FirebaseEvent();

    private volatile DefaultEventController mDefaultEventController = new DefaultEventController();

    private FirebaseEvent() {
    }

    public static FirebaseEvent getInstance() {
        return INSTANCE;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public void setDefaultEventController(DefaultEventController controller) {
        mDefaultEventController = controller;
    }

    public void updateUserPropertys(Context context, Map<String, String> properties) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            analytics.setUserProperty(entry.getKey(), entry.getValue());
        }
        Log.d(TAG, "user properties " + properties);
    }

    @Override
    public void sendEvent(Context context, String name, Map<String, String> values) {
        Bundle bundle = new Bundle();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
        Log.d(TAG, "logEvent " + name + " " + bundle);
    }

    /**
     * Sends one of the library's default events, when the controller lets it through.
     */
    public void sendDefaultEvent(Context context, String name, Map<String, String> values) {
        if (mDefaultEventController != null && mDefaultEventController.needSend(context, name)) {
            StatisticalManager.getInstance().sendEvent(context, TYPE, name, values);
        }
    }
}
