// Stand-in for the MoPub Android SDK (com.mopub.mobileads.MoPubErrorCode): the one failure the
// stand-in ads can give.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID(8, "Unable to serve ad due to missing or empty ad unit ID.");

    private final int mIntCode;
    private final String mMessage;

    MoPubErrorCode(int intCode, String message) {
        mIntCode = intCode;
        mMessage = message;
    }

    public int getIntCode() {
        return mIntCode;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
