// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) event parameters every event
// carries.
package com.dorroto.sdk.amberadsdk.analytics;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.module.ModuleConfig;
import com.dorroto.sdk.amberadsdk.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class AdAnalyticsUtils {

    /**
     * A new, mutable map each call, so callers add their own fields.
     */
    public static Map<String, String> getDefaultHashMap(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("package", context.getPackageName());
        map.put("sdk_version_code", ModuleConfig.getInstance().getMaxVersionCodeStr());
        map.put("net", NetUtil.getNetTypeName(context));
        return map;
    }
}
