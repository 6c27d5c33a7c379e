/*
 * Singleton wrapper whose members each delegate straight to the static TTAdSdk API.
 */
package app.ads.sdk

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 广告 SDK 入口：启动、是否已初始化、广告管理器。
 */
class AdSdk private constructor() {

    /**
     * Computed on each read, so it reflects the SDK's current readiness instead of a cached value.
     */
    val isInit: Boolean
        get() = TTAdSdk.isSdkReady()

    fun start(context: Context, config: TTAdConfig?, callback: TTAdSdk.Callback) {
        TTAdSdk.start(context, config, callback)
    }

    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()

    companion object {
        @JvmField
        val instance = AdSdk()
    }
}
