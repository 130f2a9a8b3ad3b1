// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) load failure.
package com.dorroto.sdk.amberadsdk.ad.error;

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;

/**
 * The ad or controller a failure is created for only says where it came from; the error keeps
 * the code and message.
 */
public class AdError {
    private static final int UNKNOWN_CODE = -1;

    private final int mErrorCode;
    private final String mErrorMsg;

    private AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public static AdError create(String errorMsg) {
        return new AdError(UNKNOWN_CODE, errorMsg);
    }

    public static AdError create(IAd ad, String errorMsg) {
        return new AdError(UNKNOWN_CODE, errorMsg);
    }

    public static AdError create(IAdController controller, String errorMsg) {
        return new AdError(UNKNOWN_CODE, errorMsg);
    }

    public static AdError create(IAd ad, int errorCode, String errorMsg) {
        return new AdError(errorCode, errorMsg);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
