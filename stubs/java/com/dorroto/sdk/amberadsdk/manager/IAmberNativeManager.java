// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) native request as the app's
// listener sees it while the chain runs.
package com.dorroto.sdk.amberadsdk.manager;

import android.view.ViewGroup;

public interface IAmberNativeManager {
    /** Replaces the layout's content with an empty placeholder until the ad arrives. */
    void addSpaceViewToAdLayout(ViewGroup adLayout);
}
