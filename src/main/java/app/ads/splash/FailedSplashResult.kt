/*
 * Represents a failed splash load with its error code and message, and prints compactly for logs.
 */
package app.ads.splash

import com.ixvivan.advertising.topon.splash.SplashLoadResult

data class FailedSplashResult(val code: Int, val message: String) : SplashLoadResult {
    override fun toString(): String = "Fail(code=$code, msg=$message)"
}
