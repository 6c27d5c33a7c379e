/*
 * Keeps one AdLoaderHolder per banner placement id in a concurrent map, built on first request
 * from the caller's width and height, then attaches the activity's Application and asks it to load
 * again on every start call.
 */
package com.ixvivan.advertising.topon.banner

import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.AdLoaderHolder
import app.ads.wrap.BannerAdKind
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ConcurrentHashMap

/**
 * Banner 缓存：每个广告位共用一个 [AdLoaderHolder]。
 */
object BannerAdCache {

    private val source = BannerAdKind()

    // 每个广告位一个 AdLoaderHolder
    private val schedulers = ConcurrentHashMap<String, AdLoaderHolder>()

    /**
     * 取得（或创建）该广告位的加载器，绑定 Application 后启动。
     */
    fun start(activity: FragmentActivity, placementId: String, cfgWidthDp: Float, cfgHeightDp: Float) {
        // Because of computeIfAbsent, later calls that pass other sizes reuse the first holder and
        // its AdConfig.
        val h = schedulers.computeIfAbsent(placementId) {
            AdLoaderHolder(AdConfig(placementId,1,3_000_000L,
                width = cfgWidthDp, height = cfgHeightDp), source)
        }
        h.app =  activity.application
        h.tryLoad()
    }
}
