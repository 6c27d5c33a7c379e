/*
 * Represents a successful splash load holding the loaded CSJSplashAd, with a toString that
 * includes the ad for logging.
 */
package app.ads.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.topon.splash.SplashLoadResult

data class SuccessSplashResult(val ad: CSJSplashAd) : SplashLoadResult {
    override fun toString(): String = "Success(ad=$ad)"
}
