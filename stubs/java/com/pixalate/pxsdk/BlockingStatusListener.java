// Stand-in for the Pixalate mobile SDK (com.pixalate.pxsdk.BlockingStatusListener).
package com.pixalate.pxsdk;

public interface BlockingStatusListener {
    void onBlock();

    void onAllow();

    void onError(int errorCode, String message);
}
