// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) module versions: the highest
// version code among the SDK's modules goes with every event. Core and network adapters here are one
// build, so they share one code.
package com.dorroto.sdk.amberadsdk.module;

public class ModuleConfig {
    private static final int VERSION_CODE = 1;
    private static final ModuleConfig sInstance = new ModuleConfig();

    public static ModuleConfig getInstance() {
        return sInstance;
    }

    public String getMaxVersionCodeStr() {
        return String.valueOf(VERSION_CODE);
    }
}
