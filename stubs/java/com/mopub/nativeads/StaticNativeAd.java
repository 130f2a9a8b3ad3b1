// Stand-in for the MoPub Android SDK (com.mopub.nativeads.StaticNativeAd): the texts and image
// addresses of a static native ad.
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {
    private final String mTitle;
    private final String mText;
    private final String mMainImageUrl;
    private final String mIconImageUrl;
    private final String mCallToAction;

    /**
     * This stub takes every value through a public constructor, whereas in the MoPub SDK this
     * class is abstract and its values are set through setters.
     */
    public StaticNativeAd(String title, String text, String mainImageUrl, String iconImageUrl,
                          String callToAction) {
        mTitle = title;
        mText = text;
        mMainImageUrl = mainImageUrl;
        mIconImageUrl = iconImageUrl;
        mCallToAction = callToAction;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public String getCallToAction() {
        return mCallToAction;
    }
}
