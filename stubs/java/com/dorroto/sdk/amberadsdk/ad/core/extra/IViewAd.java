// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) ads that draw into a view.
package com.dorroto.sdk.amberadsdk.ad.core.extra;

import android.view.View;
import android.view.ViewGroup;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;

public interface IViewAd extends IAd {
    View getAdView(ViewGroup convertView);
}
