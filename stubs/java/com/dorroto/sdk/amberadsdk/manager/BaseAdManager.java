// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) chain runner behind the
// app-facing managers: the unit's steps are tried one after another until one loads.
package com.dorroto.sdk.amberadsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dorroto.sdk.amberadsdk.AmberAdSdkImpl;
import com.dorroto.sdk.amberadsdk.ad.adapter.IAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.data.AdStepConfig;
import com.dorroto.sdk.amberadsdk.pixalate.PixalateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Without the ad config server the unit's chain is one step per registered network module, in
 * registration order, each asked for the unit's own id. A user Pixalate blocks gets no ads.
 */
abstract class BaseAdManager {
    /** Steps load one after another. */
    private static final int LOAD_METHOD_SERIAL = 1;

    protected final Context mContext;
    protected final String mAmberAppId;
    protected final String mUnitId;
    private final List<String> mErrorMsgs = new ArrayList<>();
    private int mStep;

    BaseAdManager(Context context, String amberAppId, String unitId) {
        mContext = context;
        mAmberAppId = amberAppId;
        mUnitId = unitId;
    }

    void runChain() {
        mErrorMsgs.clear();
        PixalateManager.getInstance().requestBlockStatus(isBlock -> {
            if (isBlock) {
                onChainFailure("blocked by Pixalate");
            } else {
                loadStep(0);
            }
        }, false);
    }

    private void loadStep(int firstStep) {
        List<IAdPlatformCreator> creators = AmberAdSdkImpl.getInnerInstance().getAdPlatformCreators();
        for (int step = firstStep; step < creators.size(); step++) {
            AdStepConfig config = new AdStepConfig(step, LOAD_METHOD_SERIAL, mAmberAppId, mUnitId,
                    "", mUnitId);
            IAdController controller = createController(creators.get(step), config);
            if (controller != null) {
                mStep = step;
                controller.loadAd();
                return;
            }
        }
        onChainFailure(mErrorMsgs.isEmpty() ? "no ad platform serves unit " + mUnitId
                : TextUtils.join("#", mErrorMsgs));
    }

    /** A step failed: the next one runs, or the chain fails with every step's message. */
    void onStepFailure(AdError adError) {
        mErrorMsgs.add(adError.getErrorMsg());
        loadStep(mStep + 1);
    }

    /** The network's controller for this manager's ad type, or null. */
    abstract IAdController createController(IAdPlatformCreator creator, AdStepConfig step);

    abstract void onChainFailure(String errorMsg);
}
