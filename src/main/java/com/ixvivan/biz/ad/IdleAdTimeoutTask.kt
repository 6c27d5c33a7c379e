package com.ixvivan.biz.ad

import app.ads.reward2.AdCallbackHelper
import admanager.XHIdleAdManager
import com.ixvivan.biz.util.AdDisplayHelper
import app.ads.sdk.Logger2

/**
 * 空闲广告定时触发任务
 *
 * 空闲超时后，若没有其他广告正在展示且页面仍有效，则展示插屏广告；
 * 广告关闭或出错后重新计时。
 */
internal class IdleAdTimeoutTask(
    private val manager: XHIdleAdManager
) : Runnable {

    override fun run() {
        // 空闲广告已在展示中
        // The flag stays true until the ad closes or fails, so no second idle ad can start
        // meanwhile.
        if (manager.idleAdShowing) return

        // 检查此刻是否有其他广告正在展示
        val showing = AdCallbackHelper.counter.get() > 0
        if (showing) {
            Logger2.log("XHIdleAdManager 其他广告正在展示，延迟重试")
            // The run is rescheduled instead of dropped, so the idle ad still appears after the
            // other ad finishes.
            manager.scheduleAd()
            return
        }

        // The activity is held weakly, so a missing or collected activity ends the cycle without
        // rescheduling.
        val weakRef = manager.activityRef ?: return
        val activity = weakRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        Logger2.log("XHIdleAdManager 空闲超时，展示插屏广告")

        // The flag is set before showing, and both onSkip and onFail clear it and restart the
        // timer.
        manager.idleAdShowing = true
        AdDisplayHelper.showInterstitialAdDefault(
            activity,
            onSkip = {
                manager.idleAdShowing = false
                manager.scheduleAd()
            },
            onFail = {
                manager.idleAdShowing = false
                manager.scheduleAd()
            }
        )
    }
}
