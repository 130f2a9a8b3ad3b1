/*
 * Add-error dialog whose close view is registered as both buttons. The negative listener is set
 * last, so a tap runs onNegative.
 */
package com.evlato.pack.ui.dialog

import android.content.Context

import com.evlato.pack.R

class AddErrorDialog(context: Context) : BaseSimpleDialog(context) {
    override fun getLayoutId(): Int = R.layout.dialog_add_error

    override fun getPositiveViewId(): Int = R.id.tv_close_dialog

    override fun getNegativeViewId(): Int = R.id.tv_close_dialog
}
