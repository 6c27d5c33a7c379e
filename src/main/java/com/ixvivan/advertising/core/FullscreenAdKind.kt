/*
 * Describes the fullscreen counterpart of the embedded-ad steps. load reports through a
 * SchedulerLoadCallback, and the ad, typed as Any, is shown over an activity rather than in a
 * container. timeoutMs lets callers age out cached ads.
 */
package com.ixvivan.advertising.core

import com.ixvivan.advertising.AdInfo
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.SchedulerLoadCallback
import app.embedded.scheduler.FullscreenInteractionCallback
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * 全屏广告的 SDK 差异点。
 */
interface FullscreenAdKind {
    val adType: AdGlobalCallBack.AdType

    /**
     * 广告可用超时时间
     */
    val timeoutMs: Long
    fun load(app: Application, config: AdConfig, callback: SchedulerLoadCallback)

    fun show(ad: Any, activity: FragmentActivity, callback: FullscreenInteractionCallback)
    fun isReady(ad: Any): Boolean
    fun release(ad: Any)
    /**
     * A null result means no AdInfo is available for this ad.
     */
    fun toAdInfo(ad: Any): AdInfo?
}
