// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) support for networks MoPub
// mediates for native ads. This build bundles no MoPub mediation adapters (Audience Network and
// AdMob natives are not served through MoPub here), so MoPub's own renderer draws every native ad
// and MoPub's prepare handles every view.
package com.dorroto.sdk.amberadsdk.mopub;

import android.view.View;

import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;

import java.util.List;

public class MoPubMediationCompat {

    /**
     * Registers a renderer for each bundled mediation adapter; there are none.
     */
    public static void registerMediationAdRenderer(MoPubNative moPubNative, AmberViewBinder viewBinder) {
    }

    /**
     * True when the ad came through the Audience Network adapter and its clickable views were
     * registered here; never, without that adapter.
     */
    public static boolean prepareFroFacebookMediation(NativeAd nativeAd, View adView, List<View> clickableViews) {
        return false;
    }
}
