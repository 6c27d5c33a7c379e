/*
 * Describes the SDK-specific steps the embedded-ad scheduler needs. load reports to an
 * AdLoadCallbackHolder. The resulting ad, typed as Any, is then checked, rendered into a
 * container, converted to AdInfo or released.
 */
package com.ixvivan.advertising.core

import com.ixvivan.advertising.AdInfo
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FeedAdCallback
import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * 嵌入式广告 scheduler 用到的 SDK 差异点。
 */
interface EmbeddedAdKind {
    val adType: AdGlobalCallBack.AdType
    fun load(app: Application, config: AdConfig, callback: AdLoadCallbackHolder)
    fun render(ad: Any, activity: FragmentActivity, container: FrameLayout, callback: FeedAdCallback)
    fun isReady(ad: Any): Boolean
    fun release(ad: Any)
    fun toAdInfo(ad: Any): AdInfo?
}
