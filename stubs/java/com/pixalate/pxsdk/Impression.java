// Stand-in for the Pixalate mobile SDK (com.pixalate.pxsdk.Impression): one impression ping.
package com.pixalate.pxsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Impression {
    private final Map<String, String> mParameters;

    private Impression(Builder builder) {
        mParameters = new LinkedHashMap<>(builder.mParameters);
        mParameters.put("isVideo", String.valueOf(builder.mIsVideo));
    }

    Map<String, String> getParameters() {
        return mParameters;
    }

    public static class Builder {
        private final Map<String, String> mParameters = new LinkedHashMap<>();
        private boolean mIsVideo;

        public Builder(String clientId) {
            mParameters.put("clid", clientId);
        }

        public Builder setParameter(String key, String value) {
            mParameters.put(key, value);
            return this;
        }

        public Builder setIsVideo(boolean isVideo) {
            mIsVideo = isVideo;
            return this;
        }

        public Impression build() {
            return new Impression(this);
        }
    }
}
