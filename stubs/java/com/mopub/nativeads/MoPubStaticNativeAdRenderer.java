// Stand-in for the MoPub Android SDK (com.mopub.nativeads.MoPubStaticNativeAdRenderer): inflates
// the ViewBinder's layout and fills it from a StaticNativeAd. No images are downloaded: image views
// get plain placeholder colours.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final ViewBinder mViewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, StaticNativeAd ad) {
        setText(view, mViewBinder.titleId, ad.getTitle());
        setText(view, mViewBinder.textId, ad.getText());
        setText(view, mViewBinder.callToActionId, ad.getCallToAction());
        setImage(view, mViewBinder.mainImageId, 0xFF90CAF9);
        setImage(view, mViewBinder.iconImageId, 0xFFFFB74D);
        // The privacy icon gets only a colour here, with no tap handler, while MoPub's renderer
        // opens the ad's privacy information page when it is tapped.
        setImage(view, mViewBinder.privacyInformationIconImageId, 0xFF9E9E9E);
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof StaticNativeAd;
    }

    private static void setText(View root, int id, String text) {
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private static void setImage(View root, int id, int color) {
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(new ColorDrawable(color));
        }
    }
}
