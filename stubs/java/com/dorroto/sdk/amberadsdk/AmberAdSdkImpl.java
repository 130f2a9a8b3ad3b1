// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) internal state: context, network
// modules, test mode, AdChoices corner, WebView user agent and the activity in front.
package com.dorroto.sdk.amberadsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.data.AdRequestData;
import com.dorroto.sdk.amberadsdk.pixalate.PixalateManager;
import com.dorroto.sdk.amberadsdk.utils.AdConfigTimeStatistical;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.renrafen.lib.config.GlobalConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AmberAdSdkImpl {
    /** AdChoices in the ad's top right corner. */
    private static final int ADCHOICES_TOP_RIGHT = 1;
    private static final AmberAdSdkImpl sInstance = new AmberAdSdkImpl();

    private final List<IAdPlatformCreator> mCreators = new ArrayList<>();
    private Context mContext;
    private boolean mTestAd;
    private String mUserAgent;
    private WeakReference<Activity> mResumedActivity = new WeakReference<>(null);

    public static AmberAdSdkImpl getInstance() {
        return sInstance;
    }

    public static AmberAdSdkImpl getInnerInstance() {
        return sInstance;
    }

    /**
     * The ad config server is not part of this build: the SDK starts from a config without
     * Pixalate settings, so Pixalate blocking and impression pings stay off. Taking that config is
     * timed as a fetched one would be.
     */
    void init(AmberAdSdk.InitialConfig config) {
        Context context = GlobalConfig.getInstance().getGlobalContext().getApplicationContext();
        mTestAd = config.testAd;
        mCreators.clear();
        mCreators.addAll(config.creators);
        // One Application per process; a test runner brings a new one per test.
        if (context != mContext && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(mActivityTracker);
            mResumedActivity = new WeakReference<>(null);
        }
        mContext = context;
        AdConfigTimeStatistical configTime = new AdConfigTimeStatistical(context);
        AdRequestData adRequestData = new AdRequestData(new AdRequestData.Configure(null));
        configTime.onLoadSuccess();
        configTime.onParseSuccess();
        PixalateManager.updatePixlateConfigStrategy(adRequestData);
        AmberAdLog.i("initSDK appId = " + config.appId + ", test = " + mTestAd);
    }

    public boolean isTestAd() {
        return mTestAd;
    }

    /** The registered network modules, in chain order; empty before initSDK. */
    public List<IAdPlatformCreator> getAdPlatformCreators() {
        return mCreators;
    }

    public int getAdChoicesPlacement() {
        return ADCHOICES_TOP_RIGHT;
    }

    /**
     * The WebView user agent, or the system one where the device has no WebView.
     */
    public String getUserAgent() {
        if (mUserAgent == null && mContext != null) {
            try {
                mUserAgent = WebSettings.getDefaultUserAgent(mContext);
            } catch (RuntimeException e) {
                mUserAgent = System.getProperty("http.agent", "");
            }
        }
        return mUserAgent;
    }

    /** The last resumed activity while it lives, else null. */
    public Activity getResumedActivity() {
        return mResumedActivity.get();
    }

    private final Application.ActivityLifecycleCallbacks mActivityTracker =
            new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            mResumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mResumedActivity.get() == activity) {
                mResumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
}
