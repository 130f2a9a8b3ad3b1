// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) parallel loader of a banner slot:
// every registered network loads the slot at once, and ParallelReplaceLoadListenerImpl merges
// their results into one ad.
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.core;

import android.content.Context;

import com.dorroto.sdk.amberadsdk.AmberAdSdkImpl;
import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * As in the serial chain, there is one step per registered network module, in registration
 * order, each asked for the unit's own id; a lower step is a better ad.
 */
public class ParallelBannerAdLoader {
    /** Steps load at the same time. */
    private static final int LOAD_METHOD_PARALLEL = 2;
    private static final int AD_TYPE_BANNER = 2;

    private final List<IAdController> mControllers = new ArrayList<>();
    private final ParallelReplaceLoadListenerImpl mLoadListener;

    public ParallelBannerAdLoader(Context context, String amberAppId, String unitId, int bannerSize,
                                  IParallelCallback callback) {
        List<IAdPlatformCreator> creators = AmberAdSdkImpl.getInnerInstance().getAdPlatformCreators();
        for (int step = 0; step < creators.size(); step++) {
            StepListener listener = new StepListener();
            listener.mController = creators.get(step).createBannerController(context,
                    new AdStepConfig(step, LOAD_METHOD_PARALLEL, amberAppId, unitId, "", unitId),
                    bannerSize, listener, new WeakReference<>(context));
            if (listener.mController != null) {
                mControllers.add(listener.mController);
            }
        }
        mLoadListener = new ParallelReplaceLoadListenerImpl(context, LOAD_METHOD_PARALLEL,
                AD_TYPE_BANNER, amberAppId, unitId, bannerSize, mControllers.size(), callback);
    }

    public void loadAd() {
        for (IAdController controller : mControllers) {
            controller.loadAd();
        }
    }

    /**
     * One step's results, handed on with the step's controller. The merged ad reports its own
     * impression, so the step's is not passed on.
     */
    private class StepListener implements IBannerAdListener<IAd> {
        IAdController mController;

        @Override
        public void onAdRequest(IAd ad) {
        }

        @Override
        public void onAdLoadSuccess(IAd ad) {
            mLoadListener.onAdLoadSuccess(mController, (IViewAd) ad);
        }

        @Override
        public void onAdLoadFailure(AdError adError) {
            mLoadListener.onAdLoadFailure(mController, adError);
        }

        @Override
        public void onAdClick(IAd ad) {
        }

        @Override
        public void onAdShow(IAd ad) {
        }
    }
}
