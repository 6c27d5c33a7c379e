/*
 * Hands out one FullscreenAdScheduler per interstitial placement id. Each is built from an
 * AdConfig with the given ad type and orientation, and all of them share a single
 * InterstitialAdKind source.
 */
package com.ixvivan.advertising.topon.inter

import app.embedded.scheduler.AdConfig
import app.ads.fullscreen.InterstitialAdKind
import com.ixvivan.advertising.core.FullscreenAdScheduler
import java.util.concurrent.ConcurrentHashMap

object InterAdCache {

    private val source = InterstitialAdKind()

    /**
     * computeIfAbsent on a ConcurrentHashMap runs the builder at most once per key, even when
     * threads race on the same placement id.
     */
    private val schedulers =
        ConcurrentHashMap<String, FullscreenAdScheduler>()

    fun getOrCreate(
        screenOrientation: Int,
        adType: Int,
        placementId: String
    ): FullscreenAdScheduler {

        // Only the first screenOrientation and adType for a placement take effect; computeIfAbsent
        // ignores later values.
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
