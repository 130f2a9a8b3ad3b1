/*
 * The tv_dialog_back_to_edit view runs onPositive and tv_dialog_back runs onNegative, each then
 * dismissing.
 */
package com.evlato.pack.ui.dialog

import android.content.Context

import com.evlato.pack.R

class ExitAddTrackDialog(context: Context) : BaseSimpleDialog(context) {
    override fun getLayoutId() = R.layout.dialog_exit_add_track

    override fun getPositiveViewId() = R.id.tv_dialog_back_to_edit

    override fun getNegativeViewId() = R.id.tv_dialog_back
}
