/*
 * Hosts web pages in a WebView that reports load progress, titles and a reading-scroll percentage
 * to one LoadListener. The init block attaches PageWebViewClient and ProgressWebChromeClient to
 * this view and exposes a bridge object to page script as XHScrollProgressBridge. Those clients
 * read and write the shared originalUrl, scriptInjected and shouldInjectScript flags to decide
 * when scrollProgressScript runs in the page. The script then calls the bridge with percentages,
 * and onDetachedFromWindow stops its fallback polling and drops the listener.
 */
package com.ixvivan.biz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView

class BaseWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    /**
     * Load callbacks come from the two client classes; onLoadProgressChanged receives the
     * WebChromeClient progress, from 0 to 100.
     */
    interface LoadListener {
        fun onLoadProgressChanged(progress: Int)
        fun onTitleReceived(title: String?)
        fun onLoadStart()
        fun onLoadFinished()
        fun onScrollProgress(progress: Int)
    }

    /**
     * Null until set and cleared again on detach, so every caller goes through ?. and events after
     * detachment are dropped.
     */
    @JvmField
    var loadListener: LoadListener? = null
    @JvmField
    var loadProgress: Int = 0
    /**
     * Page script that reports the bottom edge of the viewport as a percent of content height to
     * XHScrollProgressBridge.onProgress. For example, scrollTop 500, viewport 800 and height 2600
     * give round(1300*100/2600) = 50; content no taller than the viewport gives 100, and a zero
     * viewport reports nothing. A second injection into the same page only reports once, because
     * __xhScrollProgressBound is already set. Reports not caused by scrolling wait until content
     * height matches across two 500 ms polls, or until 20 polls pass, so a half-loaded page is not
     * read as 100%.
     */
    @JvmField
    val scrollProgressScript: String = """
        (function() {
            function xhPercent(scrollTop, clientSize, scrollSize) {
                if (clientSize <= 0) return null;
                return scrollSize <= clientSize
                    ? 100
                    : Math.min(100, Math.round((scrollTop + clientSize) * 100 / scrollSize));
            }

            function xhReportScrollProgress(isScrollEvent) {
                var doc = document.documentElement;
                var scrollingEl = document.scrollingElement || doc;
                var scrollHeight = Math.max(
                    scrollingEl.scrollHeight,
                    doc.scrollHeight,
                    document.body ? document.body.scrollHeight : 0
                );
                var viewportHeight = window.innerHeight || doc.clientHeight;
                // 老内核/quirks-mode 页面里 scrollTop 可能挂在 body 而不是 documentElement 上，
                // document.scrollingElement 能覆盖大部分现代 WebView，这里再补一层 body 兜底
                var scrollTop = window.scrollY || scrollingEl.scrollTop || doc.scrollTop
                    || (document.body ? document.body.scrollTop : 0) || 0;

                // Avoid reporting progress during transient layout loading phases.
                // Unless the user actively scrolls, wait until layout height looks settled.
                if (!window.__xhLayoutSettled && !isScrollEvent) {
                    return;
                }

                var percent = xhPercent(scrollTop, viewportHeight, scrollHeight);
                if (percent !== null) window.XHScrollProgressBridge.onProgress(percent);
            }

            function xhReportElementProgress(el) {
                var percent = xhPercent(el.scrollTop, el.clientHeight, el.scrollHeight);
                if (percent !== null) window.XHScrollProgressBridge.onProgress(percent);
            }

            if (window.__xhScrollProgressBound) {
                xhReportScrollProgress(false);
                return;
            }
            window.__xhScrollProgressBound = true;

            // 用捕获阶段监听 scroll：scroll 事件本身不冒泡，但捕获阶段可以在祖先节点上
            // 收到任意后代元素的滚动，这样无论页面是靠 html/body 滚动，还是靠内部某个
            // overflow:auto 的容器滚动（常见于 SPA 固定高度根布局），都能统一捕获到
            // An element stands for the page only when it scrolls vertically and the document
            // itself does not, so a carousel or an inner list on a long page is not reported.
            document.addEventListener('scroll', function(e) {
                var target = e.target;
                if (target === document || target === window) {
                    xhReportScrollProgress(true);
                } else if (target && target.nodeType === 1 && target.scrollHeight > target.clientHeight
                        && document.documentElement.scrollHeight <= (window.innerHeight || document.documentElement.clientHeight)) {
                    xhReportElementProgress(target);
                }
            }, { capture: true, passive: true });

            if (window.ResizeObserver) {
                new ResizeObserver(function() {
                    xhReportScrollProgress(false);
                }).observe(document.documentElement);
            } else {
                // 老内核/定制 WebView 可能不支持 ResizeObserver，这种情况下没有其他手段能
                // 感知"点击展开更多"之类异步撑高内容的场景，改用低频轮询兜底。
                // xhReportScrollProgress 内部本身会做 __xhLayoutSettled 判断，稳定前不会误报，
                // 所以这里不需要等稳定检测完成再启动。轮询 id 挂在 window 上，
                // 供原生侧在页面离开时通过 __xhStopScrollProgress 主动停止，避免无限空跑
                var scrollPollTimer = setInterval(function() {
                    xhReportScrollProgress(false);
                }, 2000);
                window.__xhStopScrollProgress = function() {
                    clearInterval(scrollPollTimer);
                };
            }

            // 用"内容高度连续两轮轮询不再变化"代替固定的 1 秒延时来判断布局是否稳定：
            // 快设备/简单页面能更快收敛上报，慢设备或图片较多、异步撑高内容的页面会
            // 自动多等几轮，避免布局还没稳定就把 100% 当成历史最大值锁死、之后再也降不下来；
            // 同时设置轮询上限兜底，避免极端情况下一直不停轮询
            var lastHeight = -1;
            var stableRounds = 0;
            var checkCount = 0;
            var maxChecks = 20; // 500ms * 20 ≈ 最多再等 10 秒
            var timer = setInterval(function() {
                checkCount++;
                var doc = document.documentElement;
                var h = Math.max(doc.scrollHeight, document.body ? document.body.scrollHeight : 0);
                if (h === lastHeight) {
                    stableRounds++;
                } else {
                    stableRounds = 0;
                    lastHeight = h;
                }
                if (stableRounds >= 2 || checkCount >= maxChecks) {
                    clearInterval(timer);
                    window.__xhLayoutSettled = true;
                    xhReportScrollProgress(false);
                }
            }, 500);
        })();
    """.trimIndent()

    /**
     * URL of the first page started in this view; pages with any other URL later get no injection.
     */
    @JvmField
    var originalUrl: String? = null

    @JvmField
    var scriptInjected: Boolean = false
    /**
     * Lets onPageFinished inject again after the early injection made at progress time.
     */
    @JvmField
    var shouldInjectScript: Boolean = true

    init {
        this.webViewClient = PageWebViewClient(this)
        this.webChromeClient = ProgressWebChromeClient(this)

        val webSettings: WebSettings = this.settings
        // Required for scrollProgressScript and its bridge calls to run at all.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // Registered in init so the bridge is present in window for pages loaded afterwards.
        addJavascriptInterface(WebProgressBridge(this), "XHScrollProgressBridge")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Claims down and move events so a scrolling parent cannot take the gesture away from the
        // page.
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_MOVE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the page history; only at its first entry does the key fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setLoadListener(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 主动停掉页面里的兜底轮询，避免页面离开后仍在无限空跑
        evaluateJavascript("window.__xhStopScrollProgress && window.__xhStopScrollProgress();", null)
        loadListener = null
    }
}
