// Stand-in for the MoPub Android SDK (com.mopub.nativeads.BaseNativeAd): the network-side content
// of a native ad, which a renderer draws.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
