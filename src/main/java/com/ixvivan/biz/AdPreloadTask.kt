/*
 * Starts loading interstitial, rewarded, banner and native ads for each code id that the switch
 * configuration lists and enables, using the activity the application currently tracks.
 * Interstitial and rewarded ids each come from two lists, chosen by a boolean, and each list is
 * passed to its cache with a different first argument. Banner and native ids are taken from
 * switches found by operation name and checked one by one. A single try block covers the whole
 * pass.
 */
package com.ixvivan.biz

import app.ads.sdk.Logger2 as AdLog
import androidx.fragment.app.FragmentActivity
import com.ixvivan.advertising.topon.banner.BannerAdCache
import com.ixvivan.advertising.topon.inter.InterAdCache
import com.ixvivan.advertising.topon.native_.NativeAdCache
import com.ixvivan.advertising.topon.reward.RewardAdCache
import com.ixvivan.biz.util.AdSwitchHelper

/**
 * Holds only the application. The current activity is read when run is called.
 */
internal class AdPreloadTask(private val owner: BaseApplication) {
    fun run() {
        try {
            // A current activity that is not a FragmentActivity is treated as missing and stops
            // the pass.
            val currentActivity = owner.activityTracker.mCurrActivity as? FragmentActivity
            if (currentActivity == null) {
                AdLog.warn("XHApplication 预加载失败：当前没有活跃的 Activity")
                return
            }

            // Empty ids are skipped, and each id must also pass its own enabled check before its
            // cache is created or reused and attached to the activity.
            for (codeId in AdSwitchHelper.getInterstitialCodeIds(false)) {
                if (codeId.isNotEmpty() && AdSwitchHelper.isInterstitialEnabled(codeId)) {
                    InterAdCache.getOrCreate(
                        1,
                        2,
                        codeId
                    ).attachApplication(currentActivity)
                }
            }
            // Same as above for the list selected by true, with 2 as the first argument instead of
            // 1.
            for (codeId in AdSwitchHelper.getInterstitialCodeIds(true)) {
                if (codeId.isNotEmpty() && AdSwitchHelper.isInterstitialEnabled(codeId)) {
                    InterAdCache.getOrCreate(
                        2,
                        2,
                        codeId
                    ).attachApplication(currentActivity)
                }
            }
            // Rewarded ids follow the same two-list pattern, with 1 as the second argument where
            // interstitials use 2.
            for (codeId in AdSwitchHelper.getRewardedCodeIds(false)) {
                if (codeId.isNotEmpty() && AdSwitchHelper.isRewardedEnabled(codeId)) {
                    RewardAdCache.getOrCreate(
                        1,
                        1,
                        codeId
                    ).attachApplication(currentActivity)
                }
            }
            for (codeId in AdSwitchHelper.getRewardedCodeIds(true)) {
                if (codeId.isNotEmpty() && AdSwitchHelper.isRewardedEnabled(codeId)) {
                    RewardAdCache.getOrCreate(
                        2,
                        1,
                        codeId
                    ).attachApplication(currentActivity)
                }
            }
            // numValue is used as the code id here. Switches without one are dropped by
            // mapNotNull.
            for (codeId in AdSwitchHelper.getSwitchesByOperation("banner").mapNotNull { it.numValue }) {
                if (codeId.isNotEmpty()) {
                    // The switch is looked up again by id to check whether it is enabled. If no
                    // switch is found, the id is skipped.
                    val switches = AdSwitchHelper.findSwitchByCodeId("banner", codeId)
                    if (switches != null && AdSwitchHelper.isSwitchEnabled(switches)) {
                        BannerAdCache.start(
                            currentActivity,
                            codeId,
                            0f,
                            0f,
                        )
                    }
                }
            }
            for (codeId in AdSwitchHelper.getSwitchesByOperation("native").mapNotNull { it.numValue }) {
                if (codeId.isNotEmpty()) {
                    val switches = AdSwitchHelper.findSwitchByCodeId("native", codeId)
                    if (switches != null && AdSwitchHelper.isSwitchEnabled(switches)) {
                        val loader = NativeAdCache.getOrCreate(
                            0f,
                            0f,
                            1,
                            0L,
                            codeId,
                        )
                        // The application is assigned to the loader before tryLoad is called.
                        loader.app = currentActivity.application
                        loader.tryLoad()
                    }
                }
            }
        } catch (e: Exception) {
            // Because the whole pass shares one try block, an exception stops the ad types that
            // come after it, but it is only logged and never reaches the caller.
            AdLog.warn("XHApplication 预加载广告异常: ${e.message}")
        }
    }
}

/**
 * Runs the whole pass synchronously on the calling thread.
 */
internal fun preloadAdsSuspend(owner: BaseApplication) {
    AdPreloadTask(owner).run()
}
