// Stand-in for the MoPub native-video artifact (com.mopub.nativeads.VideoNativeAd). The stand-in
// network serves no video ads, so nothing here is ever made; the type is the one callers check for.
package com.mopub.nativeads;

public abstract class VideoNativeAd extends BaseNativeAd {
    public abstract String getTitle();

    public abstract String getText();

    public abstract String getMainImageUrl();

    public abstract String getIconImageUrl();

    public abstract String getCallToAction();
}
