// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) native ad view binder: the app's
// layout for a native ad and which of its views show which part of the ad.
package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AmberViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int mainImageId;
    public final int iconImageId;
    public final int callToActionId;
    public final int privacyInformationIconImageId;
    private final List<Integer> mInteractionViewIds = new ArrayList<>();

    private AmberViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        callToActionId = builder.callToActionId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
    }

    /**
     * Limits the ad's clickable views to these ids; with none registered, the network decides.
     */
    public void registerViewForInteraction(List<Integer> viewIds) {
        mInteractionViewIds.clear();
        mInteractionViewIds.addAll(viewIds);
    }

    /**
     * The registered interaction views found in adView.
     */
    public List<View> getInteractionViews(View adView) {
        List<View> views = new ArrayList<>();
        for (int id : mInteractionViewIds) {
            View view = adView.findViewById(id);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * A network may build the ad view without a parent; such a view is given the full width of
     * the slot it goes into.
     */
    public void updateLayout(View adView) {
        if (adView != null && adView.getLayoutParams() == null) {
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int mainImageId;
        private int iconImageId;
        private int callToActionId;
        private int privacyInformationIconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public AmberViewBinder build() {
            return new AmberViewBinder(this);
        }
    }
}
