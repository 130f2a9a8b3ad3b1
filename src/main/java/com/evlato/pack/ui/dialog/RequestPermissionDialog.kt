/*
 * Permission prompt where tv_dialog_grant runs the onPositive handler and tv_dialog_skip runs
 * onNegative, each then dismissing.
 */
package com.evlato.pack.ui.dialog

import android.content.Context

import com.evlato.pack.R

class RequestPermissionDialog(context: Context) : BaseSimpleDialog(context) {
    override fun getLayoutId(): Int = R.layout.dialog_request_permission

    override fun getPositiveViewId(): Int = R.id.tv_dialog_grant

    override fun getNegativeViewId(): Int = R.id.tv_dialog_skip
}
