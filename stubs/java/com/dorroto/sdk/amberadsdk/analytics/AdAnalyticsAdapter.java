// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) per-ad analytics: reports an
// ad's load failure on the SDK's own event channel.
package com.dorroto.sdk.amberadsdk.analytics;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager;

import java.util.Map;

public class AdAnalyticsAdapter {
    private final Context mContext;
    private final IAd mAd;

    public AdAnalyticsAdapter(Context context, IAd ad) {
        mContext = context;
        mAd = ad;
    }

    public void sendAdError(String errorMsg) {
        Map<String, String> map = AdAnalyticsUtils.getDefaultHashMap(mContext);
        map.put("app_id", mAd.getAmberAppId());
        map.put("placement_id", mAd.getAmberPlacementId());
        map.put("unit_id", mAd.getSdkPlacementId());
        map.put("platform_id", String.valueOf(mAd.getAdPlatformId()));
        map.put("step", String.valueOf(mAd.getAdStep()));
        map.put("reason", errorMsg);
        AdsStatisticalManager.getInstance().sendEvent(mContext, AdsStatisticalManager.TYPE_AD_SDK,
                "ad_load_failure", map);
    }
}
