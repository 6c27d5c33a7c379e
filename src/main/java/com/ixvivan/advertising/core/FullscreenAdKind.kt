package com.ixvivan.advertising.core

import model.AdInfo
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.LoadCallback2
import app.embedded.scheduler.FullscreenInteractionCallback
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * 全屏广告的 SDK 差异点。
 */
internal interface FullscreenAdKind<TAd : Any> {
    val adType: AdGlobalCallBack.AdType

    /**
     * 广告可用超时时间
     */
    val advertisingTimeout: Long
    fun load(app: Application, config: AdConfig, callback: LoadCallback2<TAd>)

    /**
     * The callback must resume the waiting coroutine, or dispatch stays suspended until cancelled.
     */
    fun show(ad: TAd, activity: FragmentActivity, callback: FullscreenInteractionCallback)
    fun isReady(ad: TAd): Boolean
    fun release(ad: TAd)
    fun toAdInfo(ad: TAd): AdInfo
}
