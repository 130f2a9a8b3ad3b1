// Stand-in for Facebook Audience Network 5.2+ (com.facebook.ads.AdOptionsView): the AdChoices mark
// of a native ad; here a small "i" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("i");
        mark.setTextSize(10);
        addView(mark);
    }
}
