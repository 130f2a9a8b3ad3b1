// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) impression rule for one view.
package com.dorroto.sdk.amberadsdk.analytics.impression;

import android.view.View;

public interface AmberImpressionInterface {
    boolean isImpressionRecorded();

    void setImpressionRecorded();

    void recordImpression(View view);

    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();
}
