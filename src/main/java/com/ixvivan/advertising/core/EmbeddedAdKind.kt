package com.ixvivan.advertising.core

import model.AdInfo
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FeedAdCallback
import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * 嵌入式广告 scheduler 用到的 SDK 差异点。
 */
internal interface EmbeddedAdKind<TAd : Any> {
    val adType: AdGlobalCallBack.AdType
    /**
     * Results arrive through AdLoadCallbackHolder, which caches the ad and may hand it straight to
     * a waiting container.
     */
    fun load(app: Application, config: AdConfig, callback: AdLoadCallbackHolder)
    fun render(ad: TAd, activity: FragmentActivity, container: FrameLayout, callback: FeedAdCallback)
    fun isReady(ad: TAd): Boolean
    fun release(ad: TAd)
    fun toAdInfo(ad: TAd): AdInfo
}
