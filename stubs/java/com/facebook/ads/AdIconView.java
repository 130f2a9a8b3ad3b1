// Stand-in for Facebook Audience Network 5.x (com.facebook.ads.AdIconView): the view that shows a
// native ad's icon; here a plain placeholder colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
        setBackgroundColor(0xFF1877F2);
    }
}
