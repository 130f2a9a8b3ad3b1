/*
 * Builds and fills the view for FBNativeBannerAd. createAdView inflates the binder's layout inside
 * a FrameLayout marked with a fixed id. renderAdView then binds that view's children through
 * AmberNativeViewHolder and fills them from the Facebook ad. The fixed id lets updateAdLayout
 * recognise its own wrapper and move the inflated layout into a NativeAdLayout for the
 * AdOptionsView. If the Facebook ad is null, nothing is filled.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener
import com.dorroto.sdk.amberadsdk.analytics.impression.ImpressionHelper
import com.dorroto.sdk.amberadsdk.impl.R
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder
import com.dorroto.sdk.amberadsdk.natived.helper.ViewHolderHelper
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout

/**
 * Id checked by updateAdLayout before it moves the wrapper's child.
 */
private const val ID_WRAPPING_FRAME = 0x3F3

class FBNativeBannerAdRender(private val listener: IOnAdShowListener<IAd>) {
    /**
     * Maps the layout's view ids to ad roles; the privacy icon slot is later swapped for an
     * AdOptionsView.
     */
    private val mViewBinder: AmberViewBinder = AmberViewBinder.Builder(R.layout._default_flow_banner_ad_layout_50)
            .titleId(R.id.mFlowBannerTitleTv)
            .textId(R.id.mFlowBannerDescTv)
            .mainImageId(R.id.mFlowBannerMainIv)
            .iconImageId(R.id.mFlowBannerIconIv)
            .callToActionId(R.id.mFlowBannerCtaTv)
            .privacyInformationIconImageId(R.id._ad_options_view)
            .build()

    fun createAdView(context: Context, viewGroup: ViewGroup?): View {
        if (viewGroup != null) {
            // Clears the container so a previous ad view does not stay beside the new one.
            viewGroup.removeAllViews()
        }

        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot false, the parent only supplies layout params and the view is not
        // added to it.
        val inflatedView = layoutInflater.inflate(mViewBinder.layoutId, viewGroup, false)
        val frameLayout = FrameLayout(context)
        frameLayout.id = ID_WRAPPING_FRAME

        inflatedView.layoutParams?.let {
            // The frame copies the inflated root's params so it sizes in the parent as that root
            // would.
            frameLayout.layoutParams = it
        }

        frameLayout.addView(inflatedView)
        return frameLayout
    }

    fun renderAdView(adView: View, fbNativeBannerAd: FBNativeBannerAd) {
        val viewHolder = AmberNativeViewHolder.fromViewBinder(adView, mViewBinder)
        updateAdLayout(viewHolder, fbNativeBannerAd, adView)
    }

    private fun updateAdLayout(viewHolder: AmberNativeViewHolder, fbNativeBannerAd: FBNativeBannerAd, adView: View) {
        val context = viewHolder.mMainView.context
        val nativeBannerAd = fbNativeBannerAd.nativeBannerAd
        if (nativeBannerAd != null) {
            // 解注册所有view
            nativeBannerAd.unregisterView()
            val adIconView = AdIconView(context)
            // 用 AdIconView 替换 mIconImageView
            viewHolder.mIconImageView?.let {
                ViewHolderHelper.toReplaceView(it, adIconView)
                viewHolder.mIconImageView = it
            }
            viewHolder.mTitleView?.text = nativeBannerAd.advertiserName

            viewHolder.mDescriptionView?.text = nativeBannerAd.adBodyText
            viewHolder.mCallToActionView?.let {
                // A null call-to-action falls back to "Learn More".
                it.text = nativeBannerAd.adCallToAction ?: "Learn More"
            }

            // The main view and the AdIconView are registered, and the call-to-action is the
            // listed clickable view.
            nativeBannerAd.registerViewForInteraction(viewHolder.mMainView, adIconView, listOf(viewHolder.mCallToActionView))

            // Only a wrapper from createAdView is changed: its first child, the inflated layout,
            // moves into a NativeAdLayout, which the AdOptionsView needs, and that options view
            // then takes the privacy icon's place.
            if (adView is FrameLayout && adView.getId() == ID_WRAPPING_FRAME) {
                val firstChild = adView.getChildAt(0)
                adView.removeView(firstChild)
                val nativeAdLayout = NativeAdLayout(context)
                nativeAdLayout.addView(firstChild)
                adView.addView(nativeAdLayout)
                val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
                ViewHolderHelper.toReplaceView(viewHolder.mAdChoicesImageView, adOptionsView)
            }

            // 添加view impression 打点
            val impressionHelper = ImpressionHelper(fbNativeBannerAd, listener)
            // The helper gets the wrapper ad and the show listener and watches the main view for
            // impressions.
            impressionHelper.startRecordImpression(viewHolder.mMainView)
        }
    }
}
