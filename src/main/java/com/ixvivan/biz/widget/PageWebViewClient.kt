/*
 * Decides, for each page load, whether scrollProgressScript may run by comparing the started URL
 * with the view's originalUrl. It also forwards start and finish events to the listener.
 */
package com.ixvivan.biz.widget

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PageWebViewClient(private val webView: BaseWebView) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // First page: remember its URL and allow injection both on progress and on finish.
        if (webView.originalUrl == null) {
            webView.originalUrl = url  // 初始化
            webView.loadProgress = 0
            webView.scriptInjected = false
            webView.shouldInjectScript = true  // 仅第一次注入
        } else if (url == webView.originalUrl) {
            webView.scriptInjected = false
            webView.shouldInjectScript = true  // 再次加载同一页面（如刷新），允许注入
        } else {
            // Any other URL sets both flags to block injection, for example after following a link
            // away from the first page.
            webView.shouldInjectScript = false  // 跳转到新页面，不注入
            webView.scriptInjected = true  // 跳过注入
        }
        webView.loadListener?.onLoadStart()
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true cancels only requests with an empty URL; every other navigation loads in
        // this view.
        return request != null && request.url.toString().isEmpty()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        webView.loadListener?.onLoadFinished()

        if (webView.shouldInjectScript) {
            webView.evaluateJavascript(webView.scrollProgressScript, null)
        }
    }
}
