/*
 * Subclasses supply a layout id and two view ids. onCreate sets the content, sizes the window and
 * wires both views, so each tap runs its stored handler and then dismisses. Handlers are set with
 * the chained onPositive and onNegative calls.
 */
package com.evlato.pack.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.evlato.pack.R

/**
 * 简单非全屏弹框的基类
 */
abstract class BaseSimpleDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    /**
     * Both handlers default to empty lambdas, so a tap with no handler set only dismisses.
     */
    private var negativeFun: (() -> Unit) = {}
    private var positiveFun: (() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        window?.apply {
            val params = attributes
            params?.apply {
                // Width is 77.78% of the screen width, for example 1080 px * 0.7778 = 840 px.
                params.width = (width * 0.7778f).toInt()
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = params
            }
        }
        // This must run after setContentView, or findViewById would find no views.
        initView()
    }

    /**
     * A view id missing from the layout gives null and is skipped. The listeners read the handler
     * fields at tap time, so a handler set after show still applies.
     */
    private fun initView() {
        val dismissView = findViewById<View>(getNegativeViewId())
        val confirmView = findViewById<View>(getPositiveViewId())
        confirmView?.setOnClickListener {
            positiveFun.invoke()
            dismiss()
        }
        dismissView?.setOnClickListener {
            negativeFun.invoke()
            dismiss()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun getPositiveViewId(): Int

    abstract fun getNegativeViewId(): Int

    /**
     * Returns this for chaining. Calling it again replaces the earlier handler.
     */
    fun onPositive(positive: () -> Unit): BaseSimpleDialog {
        positiveFun = positive
        return this
    }

    fun onNegative(negative: () -> Unit): BaseSimpleDialog {
        negativeFun = negative
        return this
    }
}
