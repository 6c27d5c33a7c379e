package app.ads.splash

import com.ixvivan.advertising.topon.splash.SplashShowResult

/**
 * A show that reached the screen.
 */
object ShownSplashResult : SplashShowResult {
    /**
     * A singleton, so every successful show is this same instance.
     */
    override fun toString(): String = "Shown"
}
