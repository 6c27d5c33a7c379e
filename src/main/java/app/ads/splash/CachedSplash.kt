/*
 * Holds a loaded splash ad together with its load timestamp and an expiry length in milliseconds.
 */
package app.ads.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

data class CachedSplash(val ad: CSJSplashAd, val loadedAt: Long, val expireMs: Long)
