// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) parsed ad config. The config
// server is not part of this build; the SDK starts from a config without Pixalate settings.
package com.dorroto.sdk.amberadsdk.data;

public class AdRequestData {
    private final Configure mConfigure;

    public AdRequestData(Configure configure) {
        mConfigure = configure;
    }

    public Configure getConfigure() {
        return mConfigure;
    }

    public static class Configure {
        private final PixalateConfig mPixalateConfig;

        public Configure(PixalateConfig pixalateConfig) {
            mPixalateConfig = pixalateConfig;
        }

        /** Null when the config has no Pixalate settings. */
        public PixalateConfig getPixalateConfig() {
            return mPixalateConfig;
        }
    }
}
