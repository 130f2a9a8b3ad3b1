/*
 * Confirmation dialog that puts the given number into its message once the base class has set the
 * layout. Its ok and cancel views trigger onPositive and onNegative.
 */
package com.evlato.pack.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.evlato.pack.R

class ClipboardDetectDialog(context: Context, private val number: String) :
    BaseSimpleDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super must come first, because it sets the content view that findViewById searches.
        super.onCreate(savedInstanceState)

        // The number is passed as the format argument of the string resource.
        findViewById<TextView>(R.id.tv_dialog_des)
            .text = context.getString(R.string.dialog_clipboard_detect_msg,number)
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_clipboard_detect
    }

    override fun getPositiveViewId(): Int {
        return R.id.tv_dialog_ok
    }

    override fun getNegativeViewId(): Int {
        return R.id.tv_dialog_cancel
    }
}
