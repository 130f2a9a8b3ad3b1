/*
 * Wraps the Pixalate SDK with two features, both driven by thresholds passed to init: checking
 * whether this device is blocked, and reporting a random sample of ad impressions. The single
 * instance reads the global context when the class loads. init must run before the other calls,
 * because it decides which features are on and initializes Pixalate only when at least one is.
 * requestBlockStatus saves its result in isBlockedUser, and sendImpression checks that flag and
 * then a random draw before building the report. updatePixlateConfigStrategy reads both thresholds
 * from server request data and passes them to AmberAdSdk.
 */
package com.dorroto.sdk.amberadsdk.pixalate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.renrafen.lib.tools.MD5Util;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.AmberAdSdkImpl;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;
import com.dorroto.sdk.amberadsdk.ad.core.IInterstitialAd;
import com.dorroto.sdk.amberadsdk.ad.core.IMultiAd;
import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;
import com.dorroto.sdk.amberadsdk.ad.core.IRewardVideoAd;
import com.dorroto.sdk.amberadsdk.analytics.AdAnalyticsUtils;
import com.dorroto.sdk.amberadsdk.data.AdRequestData;
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager;
import com.dorroto.sdk.amberadsdk.utils.IdUtil;
import com.pixalate.pxsdk.BlockingParameters;
import com.pixalate.pxsdk.BlockingStatusListener;
import com.pixalate.pxsdk.Impression;
import com.pixalate.pxsdk.Pixalate;
import com.pixalate.pxsdk.PixalateConfig;

import java.util.Map;
import java.util.Random;

public class PixalateManager {

	/**
	 * Created eagerly, so the constructor, and with it the GlobalConfig context lookup, runs when
	 * the class is first used.
	 */
	private static final PixalateManager sInstance = new PixalateManager();

	private Context mContext;
	/**
	 * Threshold passed to Pixalate, or 1 when blocking is disabled.
	 */
	private double mBlockThreshold;
	/**
	 * Chance from 0 to 1 that a single impression is reported; 0 turns reporting off.
	 */
	private float mUploadImpressionThreshold;

	private Random mRandom = new Random();
	// 是否为被阻止的用户。
	private boolean isBlockedUser;

	private PixalateManager() {
		mContext = GlobalConfig.getInstance().getGlobalContext();
		setLogLevel();
	}

	public static PixalateManager getInstance() {
		return sInstance;
	}

	private void setLogLevel() {
		// Pixalate logs at DEBUG only when the SDK is in test-ad mode.
		Pixalate.setLogLevel(AmberAdSdk.getInstance().isTestAd() ? Pixalate.LogLevel.DEBUG: Pixalate.LogLevel.NONE);
	}

	/**
	 * 初始化。
	 */
	public void init(double enableThreshold, float uploadImpressionThreshold) {
		// Blocking is enabled only for thresholds in [0.1, 1]; for example, 0.05 or 1.5 disables
		// it, and the threshold then falls back to 1.
		mEnableBlockFunction = enableThreshold >= 0.1 && enableThreshold <= 1;
		mBlockThreshold = mEnableBlockFunction ? enableThreshold : 1;

		// An out-of-range value such as -0.2 or 1.3 becomes 0, which disables impression uploads.
		if (uploadImpressionThreshold < 0 || uploadImpressionThreshold > 1) {
			uploadImpressionThreshold = 0;
		}
		mUploadImpressionThreshold = uploadImpressionThreshold;

		if (mEnableBlockFunction || uploadImpressionThreshold > 0) {
			Pixalate.initialize(new PixalateConfig.Builder("YOUR_PIXALATE_USERNAME",
					"YOUR_PIXALATE_PASSWORD").setThreshold(mBlockThreshold).build());
		}
	}

	/**
	 * 监听API状态。
	 */
	public interface OnBlockStatusListener {
		/**
		 * 当获取到Pixalate状态时。
		 */
		void onBlockStatus(boolean isBlock);
	}

	/**
	 * Stays false until init enables it, so an earlier requestBlockStatus reports "not blocked"
	 * without contacting Pixalate.
	 */
	private boolean mEnableBlockFunction;

	/**
	 * 监听Pixalate状态。
	 */
	public void requestBlockStatus(OnBlockStatusListener listener, final boolean enableEvent) {
		// 内部弄个监听，用于保存状态。
		OnBlockStatusListener innerListener = new OnBlockStatusListener() {

			@Override
			public void onBlockStatus(boolean isBlock) {
				// Saves the result before forwarding it, so sendImpression sees it even when the
				// caller passes a null listener.
				isBlockedUser = isBlock;
				if (listener != null) {
					listener.onBlockStatus(isBlock);
				}
			}
		};
		// With blocking off, the callback runs immediately with false; otherwise the result
		// arrives through the delegate.
		if (mEnableBlockFunction) {
			BlockingParameters.Builder builder = new BlockingParameters.Builder();
			// Uses the same fallback id as impression reports.
			builder.setDeviceId(getAndroidId());
			String userAgent = AmberAdSdkImpl.getInnerInstance().getUserAgent();
			if (!TextUtils.isEmpty(userAgent)) {
				builder.setUserAgent(userAgent);
			}
			Pixalate.requestBlockStatus(builder.build(), new BlockingStatusListenerDelegate(innerListener, enableEvent));
		} else {
			// 直接返回允许四处浪。
			innerListener.onBlockStatus(false);
		}
	}

	/**
	 * Turns Pixalate's three callbacks into one boolean; an error counts as "not blocked", just
	 * like allow.
	 */
	private class BlockingStatusListenerDelegate implements BlockingStatusListener {
		private OnBlockStatusListener mOnBlockStatusListener;
		private boolean mSendEvent;

		public BlockingStatusListenerDelegate(OnBlockStatusListener listener, boolean enableEvent) {
			mOnBlockStatusListener = listener;
			mSendEvent = enableEvent;
		}

		@Override
		public void onAllow() {
			sendEvent(mSendEvent, "allow");
			if (mOnBlockStatusListener != null) {
				mOnBlockStatusListener.onBlockStatus(false);
			}
		}

		@Override
		public void onBlock() {
			sendEvent(mSendEvent, "block");
			if (mOnBlockStatusListener != null) {
				mOnBlockStatusListener.onBlockStatus(true);
			}
		}

		@Override
		public void onError(int errorCode, String message) {
			sendEvent(mSendEvent, "error");
			if (mOnBlockStatusListener != null) {
				mOnBlockStatusListener.onBlockStatus(false);
			}
		}

		/**
		 * When enabled, sends the same ad_pixalate_block_status event (allow, block or error) to
		 * both statistics managers.
		 */
		private void sendEvent(boolean enableEvent, String result) {
			if (enableEvent) {
				Map<String, String> map = AdAnalyticsUtils.getDefaultHashMap(mContext);
				map.put("block_status", result);
				StatisticalManager.getInstance().sendEvent(mContext, FacebookEvent.TYPE,
						"ad_pixalate_block_status", map);
				AdsStatisticalManager.getInstance().sendEvent(mContext, AdsStatisticalManager.TYPE_AD_SDK, "ad_pixalate_block_status", map);
			}
		}
	}

	/**
	 * 发送Impression事件。
	 */
	public void sendImpression(IAd ad) {
		// Uses the latest requestBlockStatus result; a blocked device never reports impressions.
		if (isBlockedUser) {
			return;
		}
		if (!isUploadImpression()) {
			return;
		}
		sendImpression(ad, getAndroidId());
	}

	/**
	 * 按概率决定是否上报Impression事件。
	 */
	private boolean isUploadImpression() {
		// An exact 0 returns without drawing a random number.
		if (mUploadImpressionThreshold == 0) {
			return false;
		}
		// nextInt(100)+1 is uniform over 1..100, so a threshold of 0.3 passes for draws 1..30,
		// about 30% of calls, and a threshold of 1 always passes.
		return mRandom.nextInt(100) + 1 <= mUploadImpressionThreshold * 100;
	}

	/**
	 * Tries IdUtil.getDeviceAdID, then IdUtil.getDeviceId, then the literal "NULL", so the id is
	 * never empty.
	 */
	private String getAndroidId() {
		String androidId = IdUtil.getDeviceAdID(mContext);
		if (TextUtils.isEmpty(androidId)) {
			androidId = IdUtil.getDeviceId(mContext);
		}
		if (TextUtils.isEmpty(androidId)) {
			androidId = "NULL";
		}
		return androidId;
	}

	private void sendImpression(IAd ad, String androidId) {
		// 按广告类型及横幅尺寸编号确定上报的尺寸。
		String sizeType = "";
		// An ad that implements several of these interfaces takes the first matching branch; multi
		// and banner ads with size codes other than 1001 or 1003 report an empty size, as do
		// unmatched types.
		if (ad instanceof IMultiAd) {
			int size = ((IMultiAd) ad).getBannerSize();
			if (size == 1001) {
				sizeType = "320x50";
			} else if (size == 1003) {
				sizeType = "300x250";
			}
		} else if (ad instanceof INativeAd) {
			sizeType = "300x250";
		} else if (ad instanceof IBannerAd) {
			int size = ((IBannerAd) ad).getBannerSize();
			if (size == 1001) {
				sizeType = "320x50";
			} else if (size == 1003) {
				sizeType = "300x250";
			}
		} else if (ad instanceof IInterstitialAd) {
			sizeType = "320x480";
		} else if (ad instanceof IRewardVideoAd) {
			sizeType = "320x480";
		}
		// kv11 hashes the current time plus the id, so it differs per report; only reward video
		// ads are marked as video.
		Pixalate.sendImpression(new Impression.Builder("amw")
				.setParameter("kv18", mContext.getPackageName())
				.setParameter("kv25", mContext.getPackageName())
				.setParameter("caid", ad.getSdkPlacementId())
				.setParameter("kv1", sizeType)
				.setParameter("kv19", androidId)
				.setParameter("kv28", Build.MODEL)
				.setParameter("kv11", MD5Util.MD5(System.currentTimeMillis() + androidId))
				.setParameter("kv12", ad.getAmberPlacementId())
				.setParameter("paid", String.valueOf(ad.getAdPlatformId()))
				.setParameter("kv7", ad.getAmberAppId())
				.setParameter("kv3", androidId)
				.setIsVideo(ad instanceof IRewardVideoAd)
				.setParameter("kv44", "autoplay")
				.build());
	}

	/**
	 * 设置Pixalate阈值。
	 */
	public static void updatePixlateConfigStrategy(AdRequestData data) {
		// Returns without changes when data or its configure part is null; a missing Pixalate
		// config sets both thresholds to 0, which turns off both features.
		if (data == null || data.getConfigure() == null) {
			return;
		}
		com.dorroto.sdk.amberadsdk.data.PixalateConfig pixalateConfig = data.getConfigure().getPixalateConfig();
		AmberAdSdk.getInstance().setPixalateThreshold(pixalateConfig == null ? 0 : pixalateConfig.getBlockThreshold(),
				pixalateConfig == null ? 0 : pixalateConfig.getUploadImpressionThreshold());
	}

}
