/*
 * Manages one embedded-ad config: a bounded cache of loaded ads, a single in-flight load guarded
 * by a flag and a main-thread timeout, an insertion-ordered queue of waiting requests, and the ads
 * currently rendered in each FrameLayout. tryLoad starts a load through kind and passes it an
 * AdLoadCallbackHolder that wraps this holder. failPending and removeDestroyed send errors to
 * waiting callbacks and to the registry, and render binds an ad to a layout.
 */
package app.embedded.scheduler

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads.base.NativeExpressAdForwarder
import app.ads.sdk.Logger2
import app.util.DispatchRunnable
import registry.AdRegistry
import com.ixvivan.advertising.AdInfo
import com.ixvivan.advertising.core.AdLoadCallbackHolder
import com.ixvivan.advertising.core.EmbeddedAdKind
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * Keeps a pool of loaded embedded ads for one config, together with its in-flight flag,
 * load timeout and the requests waiting for an ad.
 */
class AdLoaderHolder(
    @JvmField val config: AdConfig,
    @JvmField val kind: EmbeddedAdKind,
) {
    /**
     * A maxCacheSize of 0 or below becomes 1, so tryLoad can still fetch one ad; for example, 0
     * gives a capacity of 1.
     */
    @JvmField val capacity: Int = config.maxCacheSize.coerceAtLeast(1)

    @JvmField val timeoutMillis: Long = config.timeoutMillis

    @JvmField var loading = false

    @JvmField val cachedAds: LinkedList<CachedAd> = LinkedList()

    @JvmField var app: Application? = null

    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField
    val timeoutTask = DispatchRunnable(this, 1)

    /**
     * Insertion order is kept, so the first entry is always the oldest waiting request.
     */
    @JvmField
    val pendingRequests: LinkedHashMap<Any, PendingLoad> = LinkedHashMap()

    /**
     * Holds at most one ad per FrameLayout; render releases the ad it replaces.
     */
    @JvmField val layoutAds = HashMap<FrameLayout, LayoutAd>()
    @JvmField val layoutRefs = WeakHashMap<Any, Any>()

    /**
     * Does nothing until app is set, while the cache is full, or while a load is in flight.
     */
    fun tryLoad() {
        val ctx = app ?: return
        if (cachedAds.size >= capacity) return
        if (loading) return

        loading = true
        // Removing the callback before posting leaves only one timeout queued, restarted at 15
        // seconds for this load.
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, 15000L)

        Logger2.logDebug(
            "EmbeddedAdScheduler(${kind.adType}): 发起加载，当前缓存量: ${cachedAds.size}/$capacity codeId=${config.codeId}"
        )

        kind.load(ctx, config, AdLoadCallbackHolder(this))
    }

    fun failPending(code: Int, msg: String) {
        // Drops requests whose activity is gone first, so the error below reaches a live request.
        removeDestroyed()
        // Only the oldest waiting request is failed; the rest trigger another load.
        val top = pendingRequests.entries.firstOrNull() ?: return
        pendingRequests.remove(top.key)
        top.value.callback.onError(code, msg)
        AdRegistry.adCallback?.onAdError(kind.adType, config.codeId, msg)
        // Runs only when the failed request was not the last; for example, with three waiting, one
        // gets the error and a new load starts for the other two.
        if (pendingRequests.isNotEmpty()) {
            tryLoad()
        }
    }

    fun removeDestroyed() {
        // The explicit iterator allows entries to be removed during the loop without a
        // ConcurrentModificationException.
        val iter = pendingRequests.entries.iterator()
        while (iter.hasNext()) {
            val req = iter.next().value
            val activity = req.activity
            val lifecycle = activity.lifecycle
            // A request stays in the queue while its activity is neither destroyed nor finishing.
            if (lifecycle.currentState != Lifecycle.State.DESTROYED && !activity.isFinishing) {
                continue
            }
            iter.remove()
            val adType = kind.adType
            val codeId = config.codeId
            Logger2.logDebug(
                "EmbeddedAdScheduler($adType): 等待请求页面已销毁，移除 codeId=$codeId"
            )
            req.callback.onError(-1, "activity destroyed")
            AdRegistry.adCallback?.onAdError(adType, codeId, "activity destroyed")
        }
    }

    fun render(host: FragmentActivity, ad: Any, layout: FrameLayout, callback: NativeExpressAdForwarder) {
        // An ad that kind.isReady rejects is reported, released and never stored in layoutAds.
        if (!kind.isReady(ad)) {
            val adType = kind.adType
            val codeId = config.codeId
            Logger2.logError(
                "EmbeddedAdScheduler($adType): 广告不支持渲染(非 Express)，丢弃 codeId=$codeId"
            )
            callback.onError(-1, "non-express ad not supported")
            AdRegistry.adCallback?.onAdError(adType, codeId, "non-express ad not supported")
            kind.release(ad)
            return
        }
        // Releasing the ad already bound to this layout keeps a reused container from holding two
        // ads.
        layoutAds.remove(layout)?.let { kind.release(it.ad) }
        layoutAds[layout] = LayoutAd(ad = ad, callback = callback)
        kind.render(ad, host, layout, FeedAdCallback(this, layout, ad, callback))
    }

    companion object {

        @JvmStatic
        fun describe(kind: AdLoaderHolder, info: AdInfo?): String {
            return if (info == null) {
                "ecpm=null"
            } else "ecpm=${info.ecpm} sdk=${info.sdkName} slot=${info.slotId}"
        }
    }
}
