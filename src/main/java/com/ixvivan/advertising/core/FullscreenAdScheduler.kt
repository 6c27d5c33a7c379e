/*
 * Keeps a bounded cache of loaded full-screen ads warm and serves queued activity requests one at
 * a time. enqueue queues a request and calls tryDispatch, which fails requests whose activity is
 * gone, picks the first resumed one, and polls the cache, releasing expired or not-ready ads, then
 * either shows an ad or starts a load through fillCache. The global FullscreenAdState.showing flag
 * prevents overlapping shows. When a show ends, the flag is cleared and every registered listener,
 * including this scheduler's tryDispatch, runs again. fillCache does nothing until
 * attachApplication or enqueue has stored an Application.
 */
package com.ixvivan.advertising.core

import adkit.FullscreenAdState
import app.ads.callback.AdFullScreenCallback
import app.ads.sdk.Logger2 as AdLog
import app.embedded.scheduler.ActivityRequest
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.CachedAd
import app.embedded.scheduler.FullscreenInteractionCallback
import app.embedded.scheduler.SchedulerLoadCallback
import app.util.DispatchRunnable
import com.ixvivan.advertising.AdInfo
import registry.AdRegistry
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ixvivan.advertising.AdGlobalCallBack
import java.util.LinkedList
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 全屏广告调度器
 *
 * 职责：
 *  1. 启动时持续加载广告，预热缓存
 *  2. 用户请求广告时优先从缓存拉取，缓存无可用则排队等待加载
 *  3. 保证同一时间只有一个视图在展示
 *
 * 由 [FullscreenAdKind] 的实现适配不同广告类型的差异
 */
class FullscreenAdScheduler(
    val config: AdConfig,
    val kind: FullscreenAdKind
) {

    /**
     * Clamped to at least 1, so a config value of 0 still lets fillCache load one ad.
     */
    val maxCacheSize = max(1, config.maxCacheSize)
    /**
     * A cached ad whose age (now minus loadTime) reaches this value is released in tryDispatch
     * instead of being shown.
     */
    private val cacheExpireMs = config.timeoutMillis
    /**
     * Stays null until attachApplication or enqueue sets it; fillCache returns early while it is
     * null.
     */
    private var application: Application? = null
    /**
     * Polled from the head in tryDispatch. An ad taken out during a race is pushed back to the
     * head.
     */
    val readyCache = LinkedList<CachedAd>()
    /**
     * fillCache sets this and refuses to start another load while it is true, so at most one load
     * is in flight from that method.
     */
    var loading = false
    /**
     * Counts cached ads discarded as expired or not ready, across calls. It is reset when an ad is
     * picked or when a request is rejected at 3.
     */
    private var failCount = 0

    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 加载超时
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 15 seconds after each load starts. Any earlier pending post is removed first.
     */
    val loadTimeoutTask = DispatchRunnable(this, 2)

    /**
     * Requests are kept in arrival order, but the first resumed one is served, not necessarily the
     * head.
     */
    val waitingQueue = LinkedList<ActivityRequest>()
    /**
     * Weak keys let destroyed activities be collected while still ensuring the lifecycle observer
     * is added only once per activity.
     */
    val observedActivities = WeakHashMap<FragmentActivity, Boolean>()

    companion object {
        // 页面未销毁且未在结束中
        fun isActivityAlive(activity: FragmentActivity): Boolean {
            // A resumed activity that is finishing also counts as not alive.
            return activity.lifecycle.currentState != Lifecycle.State.DESTROYED && !activity.isFinishing
        }

        /**
         * 展示广告并等待关闭回调（软超时模式）
         *
         * 超时后若广告曾展示成功则按正常关闭处理，否则回调失败；
         * 两种情况都会释放广告。
         */
        suspend fun showAndWait(
            scheduler: FullscreenAdScheduler,
            activity: FragmentActivity,
            ad: Any,
            callback: AdFullScreenCallback
        ) {
            // Failing early still releases the ad, so an ad taken from the cache is not left
            // unreleased when the page is gone.
            if (!isActivityAlive(activity)) {
                callback.onAdError(-1, "activity destroyed")
                AdRegistry.adCallback?.onShowFail(scheduler.kind.adType, scheduler.config.codeId, "activity destroyed")
                scheduler.kind.release(ad)
                return
            }

            // 第一道防线：调用前最终校验
            if (!isActivityAlive(activity)) {
                callback.onAdError(-1, "activity destroyed")
                AdRegistry.adCallback?.onShowFail(scheduler.kind.adType, scheduler.config.codeId, "activity destroyed")
                scheduler.kind.release(ad)
                return
            }
            // These refs are shared with FullscreenInteractionCallback. closedNormally doubles as
            // an "already reported" marker, so the timeout and exception paths report only if the
            // callback has not.
            val closedNormally = Ref.BooleanRef()
            val shown = Ref.BooleanRef()
            try {
                // withTimeoutOrNull returns null only when the time from timeoutMs runs out
                // before the interaction callback resumes the coroutine.
                val result = withTimeoutOrNull(scheduler.kind.timeoutMs) {
                    // Suspends until the interaction callback resumes cont. If the timeout fires
                    // first, the block is cancelled and the result is null.
                    suspendCancellableCoroutine<Unit> { cont ->
                        scheduler.kind.show(
                            ad,
                            activity,
                            FullscreenInteractionCallback(closedNormally, shown, scheduler, ad, callback, cont)
                        )
                    }
                }
                // 超时处理：区分广告是否曾展示成功
                if (result == null && !closedNormally.element) {
                    closedNormally.element = true  // 标记已处理，避免重复回调
                    // shown lets a timeout after a successful display be reported as a close
                    // instead of an error.
                    if (shown.element) {
                        // 广告已展示成功但未收到 onClose，按正常关闭处理
                        AdLog.warn("FullscreenAdScheduler(${scheduler.kind.adType}): 展示超时未收到onClose，但已展示成功，按正常关闭处理 codeId=${scheduler.config.codeId}")
                        callback.onAdClose()
                        AdRegistry.adCallback?.let {
                            scheduler.kind.toAdInfo(ad)
                            it.onAdClose(scheduler.kind.adType, scheduler.config.codeId)
                        }
                    } else {
                        // 广告从未展示成功，回调失败
                        AdLog.warn("FullscreenAdScheduler(${scheduler.kind.adType}): 展示超时且从未展示成功，强制释放锁 codeId=${scheduler.config.codeId}")
                        callback.onAdError(-1, "show timeout: ad never shown")
                        AdRegistry.adCallback?.onShowFail(scheduler.kind.adType, scheduler.config.codeId, "show timeout")
                    }
                    // Both timeout branches release the ad, because no close callback will do it
                    // later.
                    scheduler.kind.release(ad)
                }
            } catch (e: Exception) {
                // The guard prevents a second error report when the callback already handled the
                // outcome before the exception surfaced.
                if (!closedNormally.element) {
                    closedNormally.element = true
                    AdLog.warn("FullscreenAdScheduler(${scheduler.kind.adType}): 展示异常 codeId=${scheduler.config.codeId}, ${e.message}")
                    callback.onAdError(-1, "show exception: ${e.message}")
                    AdRegistry.adCallback?.onShowFail(scheduler.kind.adType, scheduler.config.codeId, "show exception: ${e.message}")
                    scheduler.kind.release(ad)
                }
            }
        }
    }


    /**
     * Because the listener list is global, this scheduler re-dispatches whenever any fullscreen
     * show finishes.
     */
    init {
        // 注册全局监听，触发时执行 tryDispatch
        FullscreenAdState.listeners.add(::tryDispatch)
    }

    /**
     * 挂载 Application（用于加载广告）
     */
    fun attachApplication(activity: Activity) {
        // The cache starts filling as soon as an Application is known, before any request arrives.
        application = activity.application
        // 立即尝试填充缓存
        fillCache()
    }

    /**
     * 请求广告：外部调用入口
     */
    fun enqueue(activity: FragmentActivity, callback: AdFullScreenCallback) {
        application = activity.application

        // 页面已销毁，直接回调失败
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            callback.onAdError(-1, "activity already destroyed")
            return
        }

        // 注册生命周期监听
        if (observedActivities.put(activity, true) == null) {
            activity.lifecycle.addObserver(FullscreenLifecycleObserver(this, activity))
        }

        // 加入等待队列
        waitingQueue.add(ActivityRequest(activity, callback))
        AdLog.info("FullscreenAdScheduler(${kind.adType}): 加入等待队列 (当前等待数: ${waitingQueue.size}) codeId=${config.codeId}")
        tryDispatch()
    }

    /**
     * 调度核心：循环 poll 逻辑
     *
     * 流程：
     * 1. 遍历过滤等待队列中的已销毁 Activity
     * 2. 找到第一个 RESUMED 的 Activity
     * 3. 从 readyCache 循环取广告（poll + 校验）
     * 4. 广告有效才展示，不安全则销毁跳过
     */
    fun tryDispatch() {
        // 防止多个广告重叠
        if (FullscreenAdState.showing) return

        // 过滤已销毁的等待请求
        val iterator = waitingQueue.iterator()
        // Each dead request is removed and failed through both its listener and the global
        // callback before any ad is chosen.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!isActivityAlive(item.activity)) {
                iterator.remove()
                AdLog.info("FullscreenAdScheduler(${kind.adType}): 等待请求页面已销毁，移除 codeId=${config.codeId}")
                item.listener.onAdError(-1, "activity destroyed")
                AdRegistry.adCallback?.onShowFail(kind.adType, config.codeId, "activity destroyed")
            }
        }

        // 找第一个 RESUMED 的请求
        val resumedIndex = findResumedIndex()
        // With no resumed request, the cache is left untouched. Dispatch resumes on the next
        // enqueue or listener call.
        if (resumedIndex < 0) return
        val next = waitingQueue[resumedIndex]

        // 2. 循环从缓存中取广告
        val now = System.currentTimeMillis()
        var ad: Any? = null

        // Example: a cache of [expired, not ready, ready] releases two ads, raises failCount by 2
        // and shows the third.
        while (readyCache.isNotEmpty()) {
            val cached = readyCache.poll() ?: continue
            val age = now - cached.loadTime
            val a = cached.ad

            // Example: with cacheExpireMs = 60000, an ad loaded exactly 60000 ms ago counts as
            // expired.
            if (age >= cacheExpireMs) {
                AdLog.warn("FullscreenAdScheduler(${kind.adType}): 广告过期，直接销毁 codeId=${config.codeId}")
                kind.release(a)
                failCount++
                continue
            }
            if (kind.isReady(a)) {
                // 广告仍然有效，跳出循环用于展示
                ad = a
                break
            } else {
                AdLog.warn("FullscreenAdScheduler(${kind.adType}): 缓存广告已失效(isReady=false)，直接销毁 codeId=${config.codeId}")
                kind.release(a)
                failCount++
            }

        }
        // 缓存为空，或者广告不可用，跳转等待
        if (ad == null) {
            // Because failCount accumulates across calls, three discards in total reject the
            // current resumed request even if they happened during earlier dispatches.
            if (failCount >= 3) {
                failCount = 0
                AdLog.warn("FullscreenAdScheduler(${kind.adType}): 连续3次获取到不可用广告，放弃展示 codeId=${config.codeId}")
                waitingQueue.removeAt(resumedIndex)
                next.listener.onAdError(-1, "ad repeatedly invalid after cache")
                AdRegistry.adCallback?.onShowFail(kind.adType, config.codeId, "ad repeatedly invalid after cache")

                // Each recursive call follows a removal, so it ends once the queue has no resumed
                // request or an ad is found.
                tryDispatch()
                return
            }
            // The request stays queued, and dispatch must be triggered again once an ad is
            // available.
            fillCache()
            return
        }

        // 3. 广告有效：双重检查后展示
        failCount = 0
        // The ad goes back with a fresh timestamp, so its expiry age restarts.
        if (FullscreenAdState.showing) {
            // 极端情况：刚取出广告就被其他广告抢占（showing 变 true），放回缓存
            readyCache.addFirst(CachedAd(ad, System.currentTimeMillis()))
            return
        } else {
            // 4. 移除等待请求并设置 showing=true
            FullscreenAdState.showing = true
            // showing is set before removal and launch, so any tryDispatch reached meanwhile
            // returns at its first check.
            waitingQueue.removeAt(resumedIndex)

            AdLog.info("FullscreenAdScheduler(${kind.adType}): 服务前台等待请求，开始展示 (队列剩余: ${waitingQueue.size}) codeId=${config.codeId}")
            AdRegistry.adCallback?.onStart(kind.adType, config.codeId)
            // On Dispatchers.Main.immediate, the coroutine starts without re-dispatch when already
            // on the main thread.
            scope.launch {
                try {
                    showAndWait(this@FullscreenAdScheduler, next.activity, ad, next.listener)
                } finally {

                    // finally clears the flag even after an exception or cancellation, so the
                    // queue cannot stay blocked by this show.
                    FullscreenAdState.showing = false

                    // 对快照逐个调用挂起的回调
                    FullscreenAdState.listeners.toList().forEach { it() }
                }
            }
        }

        // 展示后自动补充缓存
        fillCache()
    }

    fun fillCache() {
        // Nothing is stored about this attempt, so a later call must try again.
        val app = application ?: return
        // Example: with maxCacheSize 2 and two cached ads, no load starts.
        if (readyCache.size >= maxCacheSize || loading) { return }
        loading = true
        // Removing first keeps only one timeout pending, and it measures from the latest load.
        handler.removeCallbacks(loadTimeoutTask)
        handler.postDelayed(loadTimeoutTask, 15000L)
        AdLog.info("FullscreenAdScheduler(${kind.adType}): 发起加载，当前缓存量: ${readyCache.size}/$maxCacheSize codeId=${config.codeId}")
        // SchedulerLoadCallback receives this scheduler to hand back the load result.
        kind.load(app, config, SchedulerLoadCallback(this))
    }

    /**
     * 找第一个 RESUMED 的等待请求，没有则返回 -1
     */
    private fun findResumedIndex(): Int {
        for (i in waitingQueue.indices) {
            val item = waitingQueue[i]
            // The alive check is repeated because this method is also called from rejectWaiting,
            // which does not filter dead requests first.
            if (isActivityAlive(item.activity) &&
                item.activity.lifecycle.currentState == Lifecycle.State.RESUMED
            ) {
                return i
            }
        }

        return -1
    }

    /**
     * 拒绝第一个 RESUMED 的等待请求，回调失败
     */
    fun rejectWaiting(code: Int, msg: String) {
        // Targets the first resumed request, not the queue head, matching the request tryDispatch
        // would serve.
        val index = findResumedIndex()
        if (index < 0) return
        val req = waitingQueue.removeAt(index)
        req.listener.onAdError(code, msg)
        AdRegistry.adCallback?.onShowFail(kind.adType, config.codeId, msg)
        // Re-dispatching lets the next resumed request use any cached ad.
        tryDispatch()
    }

    /**
     * 广告信息的日志描述
     */
    fun describeAdInfo(info: AdInfo?): String {
        // A null info yields a fixed string, so callers can log without null checks.
        if (info == null) return "ecpm=null"
        return "ecpm=${info.ecpm} sdk=${info.sdkName} slot=${info.slotId}"
    }
}
