/*
 * A WebView subclass that, when constructed, installs its own page and chrome clients and turns on
 * JavaScript, file access, DOM storage and database storage. The nested clients pass page start,
 * finish, progress and title events to one optional LoadListener set through setLoadListener;
 * until a listener is set, these events are dropped. It keeps its parent from intercepting touches
 * and uses page history for the back key. release tears the view down.
 */
package com.ixvivan.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BaseWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    init {
        initSetting()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        webViewClient = MyWebViewClient()
        webChromeClient = MyWebChromeClient()
        settings.run {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            databaseEnabled = true
        }
    }

    private var loadListener: LoadListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // This runs on every intercept pass, so a scrolling parent leaves gestures to the page
        // instead of taking them over.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // WebView处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            // Returning true consumes the back press while page history exists; with no history,
            // the key falls through to the default handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun release() {
        // Loading stops and child views are removed before destroy; after destroy this view must
        // not be used again.
        stopLoading()
        removeAllViews()
        destroy()
    }

    fun setLoadListener(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    interface LoadListener {
        fun onLoadStart()
        fun onLoadFinished()
        fun onLoadProgressChanged(progress: Int)
        fun onTitleReceived(title: String?)
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request == null) return false
            val url = request.url.toString()
            // A null request or any non-empty URL returns false, so the WebView loads it itself;
            // only an empty URL string is reported as handled.
            return url.isEmpty()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadListener?.onLoadStart()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadListener?.onLoadFinished()
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            loadListener?.onLoadProgressChanged(newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            loadListener?.onTitleReceived(title)
        }
    }
}
