/*
 * Keeps one cached splash ad per codeId and refreshes it in the background when the entry is
 * missing or has reached the expiry age. preload does its checks on the caller's thread and claims
 * the codeId. It then loads the ad in a coroutine on the main dispatcher. A successful load
 * replaces the cached entry and destroys the replaced ad's mediation manager.
 */
package com.ixvivan.advertising.topon.splash

import app.ads.sdk.Logger2 as AdLog
import android.app.Activity
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import app.ads.splash.CachedSplash
import app.ads.splash.FailedSplashResult
import app.ads.splash.SplashAdLoader
import app.ads.splash.SuccessSplashResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 开屏广告预加载器（有缓存 + 同一 codeId 正在预加载时直接忽略）。
 */
object SplashAdPreloader {

    /**
     * 3,000,000 ms is 50 minutes. An entry whose loadedAt is at least this old counts as expired
     * and gets reloaded.
     */
    private const val CACHE_EXPIRE_MS = 3_000_000L

    /**
     * Holds one entry per codeId, because put replaces any earlier entry for the same key.
     */
    val cache = ConcurrentHashMap<String, CachedSplash>()
    /**
     * Membership marks a load in flight for that codeId. Entries are added only in preload and
     * removed only in the coroutine's finally block.
     */
    private val loadingCodeIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads.
     * Main.immediate runs the launch body at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 后台预请求开屏广告，写入缓存。
     * 若该 codeId 已有缓存且未过期，或该 codeId 正在预加载中，则直接忽略。
     */
    fun preload(activity: Activity, codeId: String) {
        if (codeId.isBlank()) return
        // This is a quick skip only. The add call below is the real claim.
        if (codeId in loadingCodeIds) return

        val currentCache = cache[codeId]
        // Example: with loadedAt 1,000,000 and now 3,999,999, the age is 2,999,999 ms, so the
        // entry is still fresh and preload returns. At 4,000,000 the age equals the limit and a
        // reload starts.
        val isCacheExpired = currentCache == null ||
                (System.currentTimeMillis() - currentCache.loadedAt) >= CACHE_EXPIRE_MS
        if (!isCacheExpired) return

        // The add call is atomic, so if two callers get past the checks above together, only one
        // gets true and launches a load.
        if (!loadingCodeIds.add(codeId)) return

        // The screen size is read from the activity before launching, so the coroutine captures
        // only the application context and not the activity.
        val (screenWidth, screenHeight) = QMUIDisplayHelper.getScreenWidth(activity) to QMUIDisplayHelper.getScreenHeight(activity)
        val applicationContext = activity.applicationContext

        scope.launch {
            try {
                val result = SplashAdLoader.load(
                    applicationContext,
                    codeId,
                    screenWidth,
                    screenHeight,
                    7000
                )
                when (result) {
                    is SuccessSplashResult -> {
                        // put returns the entry it replaced. The old ad is destroyed only after
                        // the new one is already in the cache.
                        val previous = cache.put(codeId, CachedSplash(result.ad, System.currentTimeMillis(), CACHE_EXPIRE_MS))
                        previous?.ad?.getMediationManager()?.destroy()
                        AdLog.info("SplashAdPreloader 预加载成功并缓存 codeId=$codeId")
                    }
                    is FailedSplashResult -> {
                        // A failure leaves any existing cache entry in place, even an expired one.
                        AdLog.warn("SplashAdPreloader 预加载失败 codeId=$codeId code=${result.code} msg=${result.message}")
                    }
                }
            } finally {
                // Runs on success, failure or exception, so a codeId is never left marked as
                // loading.
                loadingCodeIds.remove(codeId)
            }
        }
    }
}
