package com.ixvivan.advertising.core

import app.embedded.scheduler.ActivityRequest
import scheduling.AdDispatchState

/**
 * 展示请求对应的广告并等待结束，结束后重置分发状态并执行挂起的回调。
 */
internal suspend fun <TAd : Any> FullscreenAdScheduler<TAd>.tryDispatchRequest(
    request: ActivityRequest<TAd>,
    ad: TAd
) {
    try {
        this.showAndWait(request.activity, ad, request.listener)
    } finally {

        // This runs even when showing throws or is cancelled, so the flag never stays set.
        AdDispatchState.advertisementWasOut = false

        // 对快照逐个调用挂起的回调
        AdDispatchState.pendingWasOutCallbacks.toList().forEach { it() }
    }
}
