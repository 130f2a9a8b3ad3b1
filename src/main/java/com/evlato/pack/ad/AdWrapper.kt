/*
 * Initialises the ad SDK with AdMob, Facebook and MoPub platform creators and runs an interstitial
 * cache pool. It also defines placement classes that bind a unit id to BaseInterstitialAd or
 * BaseNativeAd and send a statistic on impression or request. AB test prefs choose the shared
 * interstitial unit id and the extra flag passed by the five shared placements.
 */
package com.evlato.pack.ad

import com.dorroto.sdk.amberadsdk.AmberAdSdk
import com.dorroto.sdk.amberadsdk.admob.AdMobAdPlatformCreator
import com.dorroto.sdk.amberadsdk.cache.InterstitialCachePoolManager
import com.dorroto.sdk.amberadsdk.facebook.FacebookAdPlatformCreator
import com.dorroto.sdk.amberadsdk.mopub.MoPubAdPlatformCreator
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder
import com.evlato.pack.R
import com.evlato.pack.ad.base.BaseInterstitialAd
import com.evlato.pack.ad.base.BaseNativeAd
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.ABTestPrefs
import com.evlato.pack.utils.Logger

import java.util.ArrayList
import java.util.concurrent.TimeUnit

object AdWrapper {

  const val ADS_APP_ID = "YOUR_ADS_APP_ID"

  fun init() {
    val initialConfig = AmberAdSdk.InitialConfig.Builder(ADS_APP_ID, false)
      .addAdPlatform(AdMobAdPlatformCreator())
      .addAdPlatform(FacebookAdPlatformCreator())
      .addAdPlatform(MoPubAdPlatformCreator())
      .build()
    try {
      // Only NullPointerException is caught. Any other exception propagates out of
      // AppContext.onCreate.
      AmberAdSdk.getInstance().initSDK(initialConfig)
    } catch (e: NullPointerException) {
      Logger.e(msg = "Ad Init fail: ${e.message}")
    }
  }

  fun startInterstitialAdCacheWork() {
    // The pool uses the shared interstitial unit id. Its 40-minute value is passed as 2,400,000
    // milliseconds.
    InterstitialCachePoolManager.getInstance().init(
      ADS_APP_ID,
      InterstitialAd.UNIT_ID_INTERSTITIAL,
      TimeUnit.MINUTES.toMillis(40)
    )
    // Called after init so that the pool is configured before it starts.
    InterstitialCachePoolManager.getInstance().startWork()
  }

  fun stopInterstitialAdCacheWork() {
    InterstitialCachePoolManager.getInstance().stopWork()
  }


  object InterstitialAd {
    /**
     * 每次启动
     */
    private const val UNIT_ID_STAT = "26625"

    /**
     * 第一次启动第一插屏
     */
    private const val UNIT_ID_FIRST_STAT = "26624"

    /**
     * 第一次启动第二插屏
     */
    private const val UNIT_ID_FIRST_2ND_STAT = "26699"

    /**
     * 插屏广告 : 5 个复用的 id
     * 【添加货件】 【编辑货件】 【详情返回】【添加返回】【编辑返回】
     */
    val UNIT_ID_INTERSTITIAL: String = if (ABTestPrefs.isCacheAdTestGroupA()) {
      "26850"
    } else {
      "26851"
    }

    /**
     * Every placement calls super.onAdShow first so that base handling runs before the impression
     * statistic.
     */
    class FirstStartInterstitialAd : BaseInterstitialAd(UNIT_ID_FIRST_STAT) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adFo1stImp()
      }
    }

    class FirstStart2ndInterstitialAd : BaseInterstitialAd(UNIT_ID_FIRST_2ND_STAT) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adFo2ndImp()
      }
    }

    class StartInterstitialAd : BaseInterstitialAd(UNIT_ID_STAT) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adAppOpenImp()
      }
    }

    /**
     * Unlike the unit id, the group-B flag is read each time a placement is constructed.
     */
    class InfoBackInterstitialAd :
      BaseInterstitialAd(UNIT_ID_INTERSTITIAL, ABTestPrefs.isCacheAdTestGroupB()) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adDetailBackImp()
      }
    }

    class AddShipmentInterstitialAd :
      BaseInterstitialAd(UNIT_ID_INTERSTITIAL, ABTestPrefs.isCacheAdTestGroupB()) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adSaveImp()
      }
    }

    class AddExitShipmentInterstitialAd :
      BaseInterstitialAd(UNIT_ID_INTERSTITIAL, ABTestPrefs.isCacheAdTestGroupB()) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adUnSaveImp()
      }
    }

    class EditShipmentInterstitialAd :
      BaseInterstitialAd(UNIT_ID_INTERSTITIAL, ABTestPrefs.isCacheAdTestGroupB()) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adEditImp()
      }
    }

    class EditExitShipmentInterstitialAd :
      BaseInterstitialAd(UNIT_ID_INTERSTITIAL, ABTestPrefs.isCacheAdTestGroupB()) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adEditUnSaveImp()
      }
    }
  }

  object NativeAd {
    private const val UNIT_ID_SAVE_EDIT_IMAGE_END = "26627"

    class HomeListNativeAd : BaseNativeAd(UNIT_ID_SAVE_EDIT_IMAGE_END) {
      override fun onAdShow() {
        super.onAdShow()
        StatisticalWrapper.adListImp()
      }

      /**
       * Sends a list request statistic in addition to the base request handling.
       */
      override fun onAdRequest() {
        super.onAdRequest()
        StatisticalWrapper.adListReq()
      }

      /**
       * Builds a new binder for the home list layout on each call. The list passed to
       * registerViewForInteraction holds only the call-to-action view id.
       */
      override fun getViewBinder(): AmberViewBinder {
        val nativeBinder = AmberViewBinder.Builder(R.layout.layout_home_list_ad)
          .callToActionId(R.id.tv_ad_todo)
          .mainImageId(R.id.iv_ad_big_img)
          .privacyInformationIconImageId(R.id.iv_ad_choice)
          .titleId(R.id.tv_ad_title)
          .build()
        val list = ArrayList<Int>()
        list.add(nativeBinder.callToActionId)
        nativeBinder.registerViewForInteraction(list)
        return nativeBinder
      }

    }
  }

}
