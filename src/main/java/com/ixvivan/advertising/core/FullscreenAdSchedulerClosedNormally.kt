package com.ixvivan.advertising.core

import app.embedded.scheduler.FullscreenInteractionCallback
import listener.AdFullScreenCallback
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 展示广告并挂起，直到交互回调恢复协程。
 */
private suspend fun <TAd : Any> closedNormally(
    scheduler: FullscreenAdScheduler<TAd>,
    ad: TAd,
    activity: FragmentActivity,
    slot: AdFullScreenCallback,
    shownFlag: Ref.BooleanRef,
    closedFlag: Ref.BooleanRef
) {
    // Only the interaction callback, given cont, resumes this wait; shownFlag and closedFlag go to
    // it unchanged.
    suspendCancellableCoroutine<Unit> { cont ->

        scheduler.kind.show(
            ad,
            activity,
            FullscreenInteractionCallback(shownFlag, closedFlag, scheduler, ad, slot, cont)
        )
    }
}
