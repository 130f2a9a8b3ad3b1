// Stand-in for the maker's utility library (com.renrafen.lib): DefaultEventController, written from its callers.
package com.renrafen.lib.statistical.firebase.extra;

import android.content.Context;

/**
 * Decides whether a default event of the library (e.g. the daily report) goes to Firebase.
 * Default events are off unless an app's controller asks for them.
 */
public class DefaultEventController {

    public boolean needSend(Context context, String event) {
        return false;
    }
}
