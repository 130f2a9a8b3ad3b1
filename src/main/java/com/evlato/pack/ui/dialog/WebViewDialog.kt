package com.evlato.pack.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evlato.pack.R

/**
 * Shows a web page (terms, privacy) in a dialog with a close button.
 */
class WebViewDialog(context: Context, private val url: String) : Dialog(context, R.style.BaseDialog) {

    companion object {
        fun show(activity: Activity, url: String) {
            if (activity.isFinishing) return
            WebViewDialog(activity, url).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_webview)
        val metrics = context.resources.displayMetrics
        window?.setLayout((metrics.widthPixels * 0.9f).toInt(), (metrics.heightPixels * 0.8f).toInt())
        findViewById<WebView>(R.id.webView).apply {
            // Links open inside the dialog rather than in a browser.
            webViewClient = WebViewClient()
            loadUrl(this@WebViewDialog.url)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
    }
}
