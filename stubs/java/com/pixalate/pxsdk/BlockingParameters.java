// Stand-in for the Pixalate mobile SDK (com.pixalate.pxsdk.BlockingParameters): what a block check
// is asked about.
package com.pixalate.pxsdk;

public class BlockingParameters {
    private final String mDeviceId;
    private final String mUserAgent;

    private BlockingParameters(Builder builder) {
        mDeviceId = builder.mDeviceId;
        mUserAgent = builder.mUserAgent;
    }

    @Override
    public String toString() {
        return "device " + mDeviceId + ", user agent " + mUserAgent;
    }

    public static class Builder {
        private String mDeviceId;
        private String mUserAgent;

        public Builder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public BlockingParameters build() {
            return new BlockingParameters(this);
        }
    }
}
