// Stand-in for Facebook Audience Network 5.x (com.facebook.ads.NativeBannerAd): the small native
// format drawn in the app's own banner layout.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        registerView(view, clickableViews);
    }
}
