// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) native impression hook.
package com.dorroto.sdk.amberadsdk.natived.base;

import android.view.View;

public interface AmberEventTracker<T> {
    void setRecordImpression(View adView, T ad);
}
