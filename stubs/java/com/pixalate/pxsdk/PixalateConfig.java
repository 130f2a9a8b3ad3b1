// Stand-in for the Pixalate mobile SDK (com.pixalate.pxsdk.PixalateConfig): account and block
// threshold.
package com.pixalate.pxsdk;

public class PixalateConfig {
    private final String mUsername;
    private final double mThreshold;

    private PixalateConfig(Builder builder) {
        mUsername = builder.mUsername;
        mThreshold = builder.mThreshold;
    }

    String getUsername() {
        return mUsername;
    }

    public double getThreshold() {
        return mThreshold;
    }

    public static class Builder {
        private final String mUsername;
        private double mThreshold = 0.75;

        /**
         * The password is dropped here, unlike the Pixalate SDK, which uses it with the username
         * to authenticate its requests.
         */
        public Builder(String username, String password) {
            mUsername = username;
        }

        /**
         * @throws IllegalArgumentException outside 0.1 to 1
         */
        public Builder setThreshold(double threshold) {
            if (threshold < 0.1 || threshold > 1) {
                throw new IllegalArgumentException("threshold must be between 0.1 and 1");
            }
            mThreshold = threshold;
            return this;
        }

        public PixalateConfig build() {
            return new PixalateConfig(this);
        }
    }
}
