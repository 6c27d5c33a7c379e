/*
 * Receives scroll progress from page JavaScript and hands a clamped value to the web view through
 * its UI-thread post queue.
 */
package com.ixvivan.biz.widget;

import util.CommonUtils;

import app.ads.sdk.Logger2;

import android.webkit.JavascriptInterface;

/**
 * 供网页 JS 调用，回传滚动进度（限制在 0~100）。
 */
public final class WebProgressBridge {

    public final BaseWebView webView;

    public WebProgressBridge(BaseWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void onProgress(int progress) {
        if (!webView.shouldInjectScript) return;
        String string = "滚动进度  " + progress;
        Logger2.Companion.log(string);
        // Out-of-range values are pinned to the nearest bound, so 130 becomes 100 and -5 becomes
        // 0.
        int newProgress = (int) CommonUtils.INSTANCE.clamp(progress, 0, 100);
        webView.post(new androidx.core.content.res.ScrollProgressRunnable(webView, newProgress, 2));
    }
}
