/*
 * Drives one app start by hand: it launches the splash page, waits for its dialog, saves a
 * screenshot and prints which activity and dialog are showing. Only with the agree property does
 * it accept, then click each of the three tabs and save one shot per tab. The driver is stopped in
 * the finally block, so it is released even when a step throws.
 */
package com.galnolin.xinli

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B -o test -Dtest=StartCommand`, plus `-Dagree=true` to answer
 * the privacy dialog with agree and go on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartCommand {
    @Test
    fun start() {
        val driver = AppDriver().start()
        try {
            var activity = driver.launch()
            // The Boolean result is ignored, so the shot is taken even if no dialog appeared in
            // time.
            driver.settle { driver.dialog(activity) != null }
            driver.shot(activity, "1-splash")
            println("SHOWS ${activity.javaClass.name}" + (driver.dialog(activity)?.let { " with ${it.javaClass.simpleName}" } ?: ""))
            // A missing property or any value other than exactly "true" stops the run here, and
            // the finally block still stops the driver.
            if (System.getProperty("agree") != "true") return
            activity = driver.agree(activity)
            driver.settle(1_000)
            for (tab in 0 until 3) {
                (activity.findViewById<android.view.ViewGroup>(R.id.layoutTabs)).getChildAt(tab).performClick()
                driver.settle(500)
                // Shot names follow on from 1-splash: tab 0 gives 2-main-tab1 and tab 2 gives
                // 4-main-tab3.
                driver.shot(activity, "${tab + 2}-main-tab${tab + 1}")
            }
            println("SHOWS ${activity.javaClass.name}")
        } finally {
            driver.stop()
        }
    }
}
