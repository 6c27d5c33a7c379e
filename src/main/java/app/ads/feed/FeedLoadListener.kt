/*
 * Adapts the Pangle feed-ad load listener to the shared load callback, so feed loads report
 * success or failure the way other ad kinds do.
 */
package app.ads.feed

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ixvivan.advertising.core.AdLoadCallbackHolder
import com.ixvivan.advertising.core.LoadCallback

/**
 * 信息流穿山甲加载回调 → [LoadCallback]：取列表首条交给统一流程，空列表按错误处理。
 */
class FeedLoadListener(callback: AdLoadCallbackHolder) : TTAdNative.FeedAdListener {

    val callback: LoadCallback = callback

    override fun onFeedAdLoad(list: MutableList<TTFeedAd>) {
        // Only the first ad is used because the request asks for one. An empty list becomes
        // onError with code -1, so the flow never receives a null ad.
        val ad = list.firstOrNull()
        if (ad == null) {
            callback.onError(-1, "ad list is empty")
        } else {
            callback.onLoaded(ad)
        }
    }

    override fun onError(code: Int, errMsg: String) {
        callback.onError(code, errMsg)
    }
}
