/*
 * Returns one AdLoaderHolder per native feed placement id. Its AdConfig is built on the first
 * request from the caller's size, ad type and timeout, and is reused afterwards, so later
 * arguments for the same id are ignored.
 */
package com.ixvivan.advertising.topon.native_

import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.AdLoaderHolder
import app.ads.feed.NativeFeedAdKind
import java.util.concurrent.ConcurrentHashMap

object NativeAdCache {

    private val source = NativeFeedAdKind()

    private val schedulers =
        ConcurrentHashMap<String, AdLoaderHolder>()

    fun getOrCreate(
        widthDp: Float,
        heightDp: Float,
        adType: Int,
        timeout: Long,
        placementId: String
    ): AdLoaderHolder {

        return schedulers.computeIfAbsent(placementId) {
            AdLoaderHolder(
                AdConfig(
                    placementId,
                    adType,
                    // 未指定超时时使用默认值
                    if (timeout > 0L) timeout else 3_000_000L,
                    width = widthDp,
                    height = heightDp
                ),
                source
            )
        }
    }
}
