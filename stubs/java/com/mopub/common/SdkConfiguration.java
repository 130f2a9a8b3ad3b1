// Stand-in for the MoPub Android SDK (com.mopub.common.SdkConfiguration): the start-up settings.
package com.mopub.common;

public class SdkConfiguration {
    private final String mAdUnitId;

    private SdkConfiguration(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * Takes only the ad unit id; the SDK's Builder takes more settings.
     */
    public static class Builder {
        private final String mAdUnitId;

        public Builder(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(mAdUnitId);
        }
    }
}
