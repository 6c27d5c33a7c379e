/*
 * Adapts the SDK's express-ad list listener to the app's LoadCallback and reduces a list result to
 * a single ad. a(ads) forwards only the first element to onLoaded, so any further ads in the list
 * are dropped; onError passes through unchanged.
 */
package app.ads.wrap

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.core.AdLoadCallbackHolder
import com.ixvivan.advertising.core.LoadCallback

/**
 * 嵌入式广告加载监听器
 * 处理信息流/Banner广告的加载回调
 */
class NativeExpressLoadListener(callback: AdLoadCallbackHolder) : TTAdNative.NativeExpressAdListener {
    @JvmField
    val callback: LoadCallback = callback

    override fun a(ads: ArrayList<TTNativeExpressAd>) {
        val firstAd = ads.firstOrNull()
        // An empty list is reported as error code -1 with a message instead of as a load.
        if (firstAd == null) {
            callback.onError(-1, "ad list is empty")
        } else {
            callback.onLoaded(firstAd)
        }
    }

    override fun onError(code: Int, message: String) {
        callback.onError(code, message)
    }
}
