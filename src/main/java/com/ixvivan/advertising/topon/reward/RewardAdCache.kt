/*
 * Caches one FullscreenAdScheduler per reward placement id, all sharing a single RewardAdKind
 * source, with the ad type and orientation carried in each scheduler's AdConfig.
 */
package com.ixvivan.advertising.topon.reward

import app.embedded.scheduler.AdConfig
import app.ads.reward.RewardAdKind
import com.ixvivan.advertising.core.FullscreenAdScheduler
import java.util.concurrent.ConcurrentHashMap

object RewardAdCache {

    private val source = RewardAdKind()

    /**
     * computeIfAbsent on this map runs the builder at most once per key under concurrent calls, so
     * callers for one id get the same instance.
     */
    private val schedulers =
        ConcurrentHashMap<String, FullscreenAdScheduler>()

    fun getOrCreate(
        screenOrientation: Int,
        adType: Int,
        placementId: String
    ): FullscreenAdScheduler {

        // Later calls with different screenOrientation or adType return the scheduler built on first use.
        return schedulers.computeIfAbsent(placementId) {
            FullscreenAdScheduler(
                AdConfig(
                    placementId,
                    adType,
                    orientation = screenOrientation,
                ),
                source
            )
        }
    }
}
