// Stand-in for the MoPub Android SDK (com.mopub.common.SdkInitializationListener).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
