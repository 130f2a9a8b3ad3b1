package com.evlato.pack.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.evlato.pack.R

/**
 * Modal loading indicator; it cannot be cancelled by the user, only dismissed by its owner.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }
}
