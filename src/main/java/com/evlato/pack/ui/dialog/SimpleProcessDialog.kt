package com.evlato.pack.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.evlato.pack.R

/**
 * Small progress dialog with a message, shown while a check runs; only its owner dismisses it.
 */
class SimpleProcessDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_simple_process)
    }
}
