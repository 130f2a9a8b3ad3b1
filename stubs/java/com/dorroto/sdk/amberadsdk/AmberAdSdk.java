// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) public entry: start-up with the
// app's network modules, test mode, Pixalate thresholds.
package com.dorroto.sdk.amberadsdk;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.pixalate.PixalateManager;

import java.util.ArrayList;
import java.util.List;

public class AmberAdSdk {
    private static final AmberAdSdk sInstance = new AmberAdSdk();

    public static AmberAdSdk getInstance() {
        return sInstance;
    }

    /**
     * @throws NullPointerException when the utility library's GlobalConfig holds no context yet
     */
    public void initSDK(InitialConfig config) {
        AmberAdSdkImpl.getInnerInstance().init(config);
    }

    /** Test mode: networks serve test ads. */
    public boolean isTestAd() {
        return AmberAdSdkImpl.getInnerInstance().isTestAd();
    }

    public void setPixalateThreshold(double blockThreshold, float uploadImpressionThreshold) {
        PixalateManager.getInstance().init(blockThreshold, uploadImpressionThreshold);
    }

    public static class InitialConfig {
        final String appId;
        final boolean testAd;
        final List<IAdPlatformCreator> creators;

        private InitialConfig(Builder builder) {
            appId = builder.mAppId;
            testAd = builder.mTestAd;
            creators = new ArrayList<>(builder.mCreators);
        }

        public static class Builder {
            private final String mAppId;
            private final boolean mTestAd;
            private final List<IAdPlatformCreator> mCreators = new ArrayList<>();

            public Builder(String appId, boolean testAd) {
                mAppId = appId;
                mTestAd = testAd;
            }

            /** Networks are tried in the order they are added. */
            public Builder addAdPlatform(IAdPlatformCreator creator) {
                mCreators.add(creator);
                return this;
            }

            public InitialConfig build() {
                return new InitialConfig(this);
            }
        }
    }
}
