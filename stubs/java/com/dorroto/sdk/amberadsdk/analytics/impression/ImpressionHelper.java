// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) view impression for ads that
// draw their own view: reports onAdShow once the view is at least half visible for a second.
package com.dorroto.sdk.amberadsdk.analytics.impression;

import android.view.View;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;

public class ImpressionHelper {
    private final IAd mAd;
    private final IOnAdShowListener<IAd> mListener;
    private boolean mImpressionRecorded;

    public ImpressionHelper(IAd ad, IOnAdShowListener<IAd> listener) {
        mAd = ad;
        mListener = listener;
    }

    public void startRecordImpression(View view) {
        new AmberImpressionTracker(view.getContext()).addView(view, new AmberImpressionInterface() {
            @Override
            public boolean isImpressionRecorded() {
                return mImpressionRecorded;
            }

            @Override
            public void setImpressionRecorded() {
                mImpressionRecorded = true;
            }

            @Override
            public void recordImpression(View view) {
                mListener.onAdShow(mAd);
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }
}
