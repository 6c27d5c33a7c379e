/*
 * Handles the result of an embedded-ad load for its AdLoaderHolder. On success it clears the
 * loading flag and timeout, caches the ad, and hands it to the first waiting request in the map's
 * iteration order if there is one, then asks the loader to load again. On failure it clears the
 * same state and fails the waiting requests.
 */
package com.ixvivan.advertising.core

import app.embedded.scheduler.AdLoaderHolder
import app.embedded.scheduler.CachedAd
import app.ads.sdk.Logger2
import registry.AdRegistry
import com.bytedance.sdk.openadsdk.TTClientBidding

/** 嵌入式广告的加载回调：成功后入缓存，并优先交给等待中的容器渲染。 */
class AdLoadCallbackHolder(val loader: AdLoaderHolder) : LoadCallback {
    override fun onLoaded(ad: TTClientBidding) {
        loader.loading = false
        // Removing the timeout task stops it from also firing for a load that has already
        // reported.
        loader.handler.removeCallbacks(loader.timeoutTask)
        val cache = loader.cachedAds
        cache.add(CachedAd(ad, System.currentTimeMillis()))
        val kind = loader.kind
        Logger2.logInfo(
            "EmbeddedAdScheduler(${kind.adType}): 加载成功入缓存 ${AdLoaderHolder.describe(loader, kind.toAdInfo(ad))}" +
                "，当前缓存量: ${cache.size}/${loader.capacity} codeId=${loader.config.codeId}"
        )
        // Waiting requests from destroyed pages are dropped before the hand-off.
        loader.removeDestroyed()
        val waiting = loader.pendingRequests
        val entry = waiting.entries.firstOrNull()
        if (entry != null) {
            waiting.remove(entry.key)
            val pending = entry.value
            // 广告直接交给等待中的容器，从缓存中移除
            cache.removeIf { it.ad === ad }
            Logger2.logInfo(
                "EmbeddedAdScheduler(${kind.adType}): container=${System.identityHashCode(pending.container)}" +
                    " 拦截到等待用户，开始渲染 (队列剩余: ${waiting.size})"
            )
            AdRegistry.adCallback?.onAdDispatched(kind.adType, loader.config.codeId)
            loader.render(pending.activity, ad, pending.container, pending.callback)
        }
        // This runs whether or not the ad was handed off, so the loader may refill the cache.
        loader.tryLoad()
    }

    override fun onError(code: Int, errMsg: String) {
        loader.loading = false
        loader.handler.removeCallbacks(loader.timeoutTask)
        Logger2.logWarn(
            "EmbeddedAdScheduler(${loader.kind.adType}): 预加载失败 -> $errMsg codeId=${loader.config.codeId}"
        )
        // Unlike onLoaded, no further load is requested here.
        loader.failPending(code, errMsg)
    }
}
