// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) views of one native ad view, as
// named by its view binder.
package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AmberNativeViewHolder {
    public View mMainView;
    public TextView mTitleView;
    public TextView mDescriptionView;
    public TextView mCallToActionView;
    public ImageView mIconImageView;
    public ImageView mAdChoicesImageView;

    private AmberNativeViewHolder() {
    }

    /**
     * A view the binder does not name (id 0) or the layout lacks stays null.
     */
    public static AmberNativeViewHolder fromViewBinder(View view, AmberViewBinder viewBinder) {
        AmberNativeViewHolder holder = new AmberNativeViewHolder();
        holder.mMainView = view;
        holder.mTitleView = find(view, viewBinder.titleId);
        holder.mDescriptionView = find(view, viewBinder.textId);
        holder.mCallToActionView = find(view, viewBinder.callToActionId);
        holder.mIconImageView = find(view, viewBinder.iconImageId);
        holder.mAdChoicesImageView = find(view, viewBinder.privacyInformationIconImageId);
        return holder;
    }

    private static <T extends View> T find(View view, int id) {
        return id == 0 ? null : view.findViewById(id);
    }
}
