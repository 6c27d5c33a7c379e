/*
 * Runnable delivering one captured scroll progress value to the web view's load listener, doing
 * nothing when none is set.
 */
package androidx.core.content.res

import com.ixvivan.biz.widget.BaseWebView

/**
 * 在主线程把网页滚动进度交给 WebView 的加载监听（kind 2）
 */
class ScrollProgressRunnable(private val webView: BaseWebView, private val progress: Int, @JvmField val kind: Int) : Runnable {
    override fun run() {
        webView.loadListener?.onScrollProgress(progress)
    }
}
