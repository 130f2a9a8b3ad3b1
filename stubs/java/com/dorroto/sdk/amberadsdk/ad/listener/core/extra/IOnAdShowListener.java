// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) impression callback.
package com.dorroto.sdk.amberadsdk.ad.listener.core.extra;

public interface IOnAdShowListener<T> {
    void onAdShow(T ad);
}
