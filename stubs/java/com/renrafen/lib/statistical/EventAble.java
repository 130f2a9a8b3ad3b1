// Stand-in for the maker's utility library (com.renrafen.lib): the event sink type of StatisticalManager.
package com.renrafen.lib.statistical;

import android.content.Context;

import java.util.Map;

/**
 * An analytics sink that {@link StatisticalManager} hands events to.
 */
public interface EventAble {
    /**
     * The sink's type bit, e.g. 4 Firebase, 16 Facebook.
     */
    int getType();

    /**
     * @param values may be null
     */
    void sendEvent(Context context, String name, Map<String, String> values);
}
