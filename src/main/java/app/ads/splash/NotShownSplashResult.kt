/*
 * Represents a splash show in which the ad never displayed, with a reason such as
 * closed_without_show or show_timeout.
 */
package app.ads.splash

import com.ixvivan.advertising.topon.splash.SplashShowResult

data class NotShownSplashResult(val reason: String) : SplashShowResult {
    override fun toString(): String = "NotShown(reason=$reason)"
}
