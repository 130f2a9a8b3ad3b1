/*
 * Generic two-button dialog that takes its title, description and button labels from the
 * constructor. They are written into the views after the base class has inflated the layout and
 * attached the button listeners.
 */
package com.evlato.pack.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.evlato.pack.R

class SimpleDialog(
    context: Context,
    private val title: String,
    private val des: String,
    private val negative: String,
    private val positive: String
) :
    BaseSimpleDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_simple

    override fun getPositiveViewId() =  R.id.positiveTv

    override fun getNegativeViewId() = R.id.negativeTv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each view is null-checked, so a layout without one of these ids just leaves that text
        // unset.
        findViewById<TextView>(R.id.titleTv)?.let {
            it.text = title
        }
        findViewById<TextView>(R.id.desTv)?.let {
            it.text = des
        }
        findViewById<TextView>(R.id.negativeTv)?.let {
            it.text = negative
        }
        findViewById<TextView>(R.id.positiveTv)?.let {
            it.text = positive
        }
    }
}
