// Stand-in for Facebook Audience Network 5.x (com.facebook.ads.AdError): a load failure.
package com.facebook.ads;

public class AdError {
    public static final int INTERNAL_ERROR_CODE = 2001;

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
