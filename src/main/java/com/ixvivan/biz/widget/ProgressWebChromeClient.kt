/*
 * Forwards load progress and titles to the listener. It injects the scroll script at the first
 * progress callback that finds scriptInjected false.
 */
package com.ixvivan.biz.widget

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(private val webView: BaseWebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        webView.loadListener?.onLoadProgressChanged(newProgress)
        if (!webView.scriptInjected) {
            // Set before injecting so later progress ticks of the same load skip it.
            webView.scriptInjected = true
            webView.evaluateJavascript(webView.scrollProgressScript, null)
        }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        webView.loadListener?.onTitleReceived(title)
    }
}
