// Stand-in for the MoPub Android SDK (com.mopub.nativeads.NativeErrorCode): the failures the
// stand-in native request can give.
package com.mopub.nativeads;

public enum NativeErrorCode {
    EMPTY_AD_RESPONSE(2, "Server returned empty response."),
    NATIVE_RENDERER_CONFIGURATION_ERROR(9, "A required renderer was not registered for the CustomEventNative.");

    private final int mIntCode;
    private final String mMessage;

    NativeErrorCode(int intCode, String message) {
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
