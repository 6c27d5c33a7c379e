/*
 * Holds one loaded ad and the wall-clock millis when it was cached.
 */
package app.embedded.scheduler

data class CachedAd(
    @JvmField val ad: Any,
    @JvmField val loadTime: Long,
)
