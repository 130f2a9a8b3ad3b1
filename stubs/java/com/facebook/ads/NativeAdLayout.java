// Stand-in for Facebook Audience Network 5.2+ (com.facebook.ads.NativeAdLayout): the container a
// native ad's views must sit in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
