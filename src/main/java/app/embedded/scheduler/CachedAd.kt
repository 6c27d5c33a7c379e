package app.embedded.scheduler

/**
 * loadTime holds System.currentTimeMillis() taken when the ad entered the cache.
 */
internal data class CachedAd<out A : AdConfig>(
    @JvmField val ad: Any?,
    @JvmField val loadTime: Long,
)
