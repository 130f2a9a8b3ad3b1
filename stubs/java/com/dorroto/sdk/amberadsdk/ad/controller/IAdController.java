// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) controller: loads the ad of one
// step of a unit's chain on its network.
package com.dorroto.sdk.amberadsdk.ad.controller;

public interface IAdController {
    int getAdStep();

    void loadAd();

    String getUniqueId();
}
