/*
 * Handle a rating responder uses to close its window and reach its context.
 */
package com.renrafen.rating.lib;

import android.content.Context;

public interface ActiveWindow {
    void dismiss();
    Context getContext();
}
