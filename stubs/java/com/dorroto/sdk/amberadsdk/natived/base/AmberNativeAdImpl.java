// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) base of every network's native ad.
package com.dorroto.sdk.amberadsdk.natived.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorroto.sdk.amberadsdk.ad.core.AmberAdImpl;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The ad's texts are copied into the fields below when it loads. getAdView builds the view from
 * the view binder: create, render, then prepare for clicks and impression.
 */
public abstract class AmberNativeAdImpl extends AmberAdImpl implements AmberNativeAd {
    protected INativeAdListener mAdListener;
    protected AmberViewBinder mViewBinder;
    private String mTitle;
    private String mDescription;
    private String mMainImageUrl;
    private String mIconImageUrl;
    private String mAdChoiceUrl;
    private String mCallToAction;
    private String mJumpLink;
    private String mReferrer;

    protected AmberNativeAdImpl(Context context, int adStep, int adLoadMethod, int platformId,
                                String amberAppId, String amberPlacementId, String sdkAppId,
                                String sdkPlacementId, AmberViewBinder viewBinder,
                                INativeAdListener adListener, WeakReference<Context> activityContext) {
        super(context, adStep, adLoadMethod, platformId, amberAppId, amberPlacementId, sdkAppId,
                sdkPlacementId, activityContext);
        mViewBinder = viewBinder;
        mAdListener = adListener;
    }

    protected abstract void initAd();

    protected abstract void loadAd();

    protected abstract View createAdView(ViewGroup parent);

    protected abstract AmberNativeViewHolder renderAdView(View adView);

    protected abstract void prepare(View adView);

    protected abstract void prepare(View adView, List<View> clickableViews);

    public void setViewBinder(AmberViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    /**
     * Null until the ad has loaded. When the binder names interaction views, only those are
     * handed to prepare as clickable.
     */
    @Override
    public View getAdView(ViewGroup parent) {
        View adView = createAdView(parent);
        if (adView == null) {
            return null;
        }
        renderAdView(adView);
        List<View> clickableViews = mViewBinder.getInteractionViews(adView);
        if (clickableViews.isEmpty()) {
            prepare(adView);
        } else {
            prepare(adView, clickableViews);
        }
        return adView;
    }

    @Override
    public int getAdTypeId() {
        return 1;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        mMainImageUrl = mainImageUrl;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        mIconImageUrl = iconImageUrl;
    }

    public String getAdChoiceUrl() {
        return mAdChoiceUrl;
    }

    public void setAdChoiceUrl(String adChoiceUrl) {
        mAdChoiceUrl = adChoiceUrl;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    public String getJumpLink() {
        return mJumpLink;
    }

    public void setJumpLink(String jumpLink) {
        mJumpLink = jumpLink;
    }

    public String getReferrer() {
        return mReferrer;
    }

    public void setReferrer(String referrer) {
        mReferrer = referrer;
    }
}
