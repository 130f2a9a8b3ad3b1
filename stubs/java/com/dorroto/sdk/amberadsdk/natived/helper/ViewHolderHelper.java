// Stand-in for the ad-mediation SDK's (com.dorroto.sdk.amberadsdk) view swap helper.
package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;
import android.view.ViewGroup;

public class ViewHolderHelper {

    /**
     * Puts replacement where oldView is in its parent, with oldView's id and layout params.
     * Nothing happens when oldView is null or has no parent.
     */
    public static void toReplaceView(View oldView, View replacement) {
        if (oldView == null || !(oldView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) oldView.getParent();
        int index = parent.indexOfChild(oldView);
        parent.removeViewAt(index);
        replacement.setId(oldView.getId());
        parent.addView(replacement, index, oldView.getLayoutParams());
    }
}
