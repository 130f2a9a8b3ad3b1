/*
 * Default window builder: resolves the accent colour, creates a RatingDialog from the component's
 * settings, hooks cancellation to the responder and shows the dialog.
 */
package com.renrafen.rating.lib;

import android.content.Context;
import android.content.DialogInterface;

public class DefaultDialogBuilder implements RatingWindowBuilder {
    @Override
    public void buildWindow(Context context, RatingComponent component, final RatingResponder responder) {
        final int accentColor;
        // Construct starts with the INVALIDATE_COLOR sentinel, so when no accent was set the
        // theme's colorAccent is used; passing exactly that value also falls back to the theme.
        if(component.accentColor == RatingComponent.INVALIDATE_COLOR) {
            accentColor = RatingComponent.getThemeAccentColor(context);
        }else {
            accentColor = component.accentColor;
        }
        final RatingDialog dialog = new RatingDialog(context, component.dialogStyle, accentColor, component.defaultRating, component.decoder, responder);
        dialog.setCancelable(component.cancelAble);
        dialog.setCanceledOnTouchOutside(component.cancelAble);
        // The dismiss listener only reports dismissals that no dialog button has already handled:
        // the button handlers set isCalled before the responder dismisses the dialog, so
        // back-press and outside-touch dismissals get onCancel while button dismissals are not
        // reported twice.
        if(component.cancelAble) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(!dialog.isCalled()) {
                        responder.onCancel(dialog);
                    }
                }
            });
        }
        dialog.show();
    }
}
