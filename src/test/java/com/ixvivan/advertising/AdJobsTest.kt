/*
 * Runs the whole app through AppDriver with its server and ad SDK, starting from the launcher. It
 * checks which ads appear where and in what order, and which events and income records reach the
 * server. An ad is found by walking a view tree for a TextView whose text starts with "广告", and a
 * full-screen ad is read from the latest dialog that is still showing. Time moves only through
 * pass, which advances the main looper by whole seconds, and through driver.settle, which is given
 * either a condition to wait for or a number.
 */
package com.ixvivan.advertising

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galnolin.xinli.AppDriver
import com.galnolin.xinli.R
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.ui.activity.SplashActivity
import com.galnolin.xinli.ui.activity.BlankCanvasAddActivity
import com.galnolin.xinli.ui.activity.BlankCanvasDetailActivity
import com.ixvivan.advertising.topon.banner.BannerAdCache
import com.ixvivan.advertising.topon.inter.InterAdCache
import com.ixvivan.advertising.topon.splash.SplashAdPreloader
import com.ixvivan.biz.activity.XHExitAdActivity
import com.ixvivan.biz.activity.XHSplashActivity
import com.ixvivan.common.utils.KeyValueStore
import app.ads.sdk.AppUtils
import app.embedded.scheduler.AdLoaderHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ad jobs from the launcher through the real MyApplication, against the backend and ad SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    /**
     * JUnit builds one instance per test method, so each test starts its own driver and server.
     */
    private val driver = AppDriver().start()
    private val server = driver.server

    @After
    fun tearDown() = driver.stop()

    /** The "广告" label of the ad view inside [view], if one shows there. */
    private fun ad(view: View?): String? = when {
        view is TextView && view.text.startsWith("广告") -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { ad(view.getChildAt(it)) }
        else -> null
    }

    /** The full-screen ad (interstitial or reward) showing over the app. */
    private fun fullScreenAd() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { ad(it.window?.decorView) }

    /** The activity [from] opens next (it may start it through a result fragment). */
    private fun opened(from: Activity): Activity {
        // Waits until from has a started intent queued, then gets that activity from the driver.
        // The !! throws if the driver returns none.
        driver.settle { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)!!
    }

    /**
     * Runs everything scheduled on the main looper within the given number of seconds.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Sets the status the server will report and stores the agreement flag as accepted, both
     * before the launch.
     */
    private fun launch(status: String = "ONLINE"): Activity {
        server.appStatus = status
        KeyValueStore.get().putBoolean("sp_is_agreement", true)
        return driver.launch()
    }

    /** Through the splash and its two ads to the main screen. */
    private fun main(): MainActivity {
        // Waits for the first splash ad, then passes up to three 5-second spans, skipping any that
        // start after the splash is finishing. The settle after them covers a finish that comes
        // later.
        val splash = launch()
        driver.settle { ad(splash.findViewById(R.id.splashAdContainer)) != null }
        repeat(3) { if (!splash.isFinishing) pass(5) }
        driver.settle { splash.isFinishing }
        return driver.next(splash) as MainActivity
    }

    @Test
    fun splashAdsShowInTurnAndLaterOnesArePreloaded() {
        val splash = launch()
        val container = splash.findViewById<FrameLayout>(R.id.splashAdContainer)
        assertTrue(driver.settle { ad(container) != null })
        // An ad view's text is the label, a line break and the placement id; 100001 is the first
        // splash ad.
        assertEquals("广告\n100001", ad(container))
        pass(5)
        // After five seconds the second ad, 100002, is the container's child at index 1.
        assertEquals("广告\n100002", ad(container.getChildAt(1)))
        pass(5)
        // After two 5-second ads the splash finishes, and the preloader then holds two splash ads.
        assertTrue(driver.settle { splash.isFinishing && SplashAdPreloader.cache.size == 2 })
        assertTrue(driver.next(splash) is MainActivity)
        // Six names: request, load_success and show_success, each once for splash_1 and once for
        // splash_2.
        val events = listOf("request", "load_success", "show_success").flatMap { listOf("splash_1_ad_$it", "splash_2_ad_$it") }
        assertTrue(driver.settle { server.events.map { it["eventType"] }.containsAll(events) })
    }

    @Test
    fun returnFromBackgroundShowsTheHotSplashOverMain() {
        val main = main()
        // The cast lets the test feed ON_STOP and ON_START straight to the process lifecycle,
        // which stands for leaving the app and coming back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val backgroundAndBack = { listOf(Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START).forEach(process::handleLifecycleEvent) }
        backgroundAndBack()
        val splash = opened(main)
        // The hot splash is a SplashActivity whose HOT_LAUNCH_EXTRA is true.
        assertTrue(splash is SplashActivity && splash.intent.getBooleanExtra(XHSplashActivity.HOT_LAUNCH_EXTRA, false))
        // A second round trip while the hot splash is already up. The checks below expect that
        // splash to show its ad and finish without opening anything further.
        backgroundAndBack()
        assertTrue(driver.settle { ad(splash.findViewById(R.id.splashAdContainer)) != null })
        repeat(3) { if (!splash.isFinishing) pass(5) }
        assertTrue(driver.settle { splash.isFinishing })
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // ACTIVATION reaches the server exactly once across the cold launch and both returns.
        assertEquals(1, server.adEvents.count { it["eventType"] == "ACTIVATION" })
    }

    @Test
    fun adSdkInitPreloadAndIncomeReport() {
        main()
        assertTrue(TTAdSdk.isSdkReady())
        // Placement 100003 gets one interstitial ready in its cache after the app reaches main.
        assertTrue(driver.settle { InterAdCache.getOrCreate(1, 1, "100003").readyCache.size == 1 })
        assertTrue(driver.settle { server.adIncomes.size >= 2 && server.events.any { it["eventType"] == "ad_ecpm" } })
        val incomes = server.adIncomes.map { listOf(it["type"], it["adPlacementId"], it["adPlatform"], it["ecpm"]) }
        // Each income record becomes [type, placement, platform, ecpm], and the splash record's
        // ecpm is the string 100.00. The list doubles as the failure message.
        assertTrue(incomes.toString(), listOf("SPLASH", "100001", "pangle", "100.00") in incomes)
    }

    @Test
    fun tabSwitchShowsAnInterstitial() {
        val main = main()
        // Child 1 of the tab bar is the second tab.
        main.findViewById<ViewGroup>(R.id.layoutTabs).getChildAt(1).performClick()
        assertTrue(driver.settle { fullScreenAd() == "广告\n100003" })
        // Within six seconds the interstitial is gone, and an INTERSTITIAL income record follows.
        pass(6)
        assertNull(fullScreenAd())
        assertTrue(driver.settle { server.adIncomes.any { it["type"] == "INTERSTITIAL" } })
    }

    @Test
    fun rewardGrantsTheBlankCanvasSave() {
        val main = main()
        BlankCanvasDetailActivity.start(main, 16, 16)
        val canvas = opened(main) as BlankCanvasDetailActivity
        // Opening the canvas shows a full-screen ad first, and six seconds let it close before the
        // save.
        driver.settle { fullScreenAd() != null }
        pass(6)
        val saved = AppUtils.getSavedWorks().size
        canvas.mViewBinding.gridView.onCellClickListener!!.invoke(0, 0)
        canvas.mViewBinding.tvSaveWork.performClick()
        // Saving shows reward ad 100005, and the count of saved works stays the same until six
        // more seconds have passed.
        assertTrue(driver.settle { fullScreenAd() == "广告\n100005" })
        assertEquals(saved, AppUtils.getSavedWorks().size)
        pass(6)
        assertTrue(driver.settle { AppUtils.getSavedWorks().size == saved + 1 })
    }

    @Test
    fun nativeAdsInTheMineTabAndOnTheCanvasSizeScreen() {
        val main = main()
        // Native ad 100006 shows both in the mine tab's flAd and on the canvas size screen.
        assertTrue(driver.settle { ad(main.findViewById(R.id.flAd)) == "广告\n100006" })
        main.findViewById<View>(R.id.tvBlankCanvas).performClick()
        val sizes = opened(main) as BlankCanvasAddActivity
        assertTrue(driver.settle { ad(sizes.mViewBinding.flAd) == "广告\n100006" })
        pass(6)
    }

    @Test
    fun bannerIsPreloaded() {
        main()
        // schedulers is private, so it is read by reflection as a map keyed by placement id.
        val holders = BannerAdCache::class.java.getDeclaredField("schedulers").apply { isAccessible = true }.get(BannerAdCache) as Map<*, *>
        // Placement 100007 holds one cached banner once preloading is done.
        assertTrue(driver.settle { (holders["100007"] as AdLoaderHolder?)?.cachedAds?.size == 1 })
    }

    @Test
    fun idleMainScreenShowsAnInterstitial() {
        main()
        driver.settle(300)
        // No interstitial shows during the first settle; one more minute of idling brings up
        // 100003.
        assertNull(fullScreenAd())
        pass(60)
        assertTrue(driver.settle { fullScreenAd() == "广告\n100003" })
        pass(6)
    }

    @Test
    fun exitConfirmPlaysTheExitAdThenEndsTheApp() {
        val main = main()
        // Back on main opens an exit confirm dialog, which driver.dialog finds.
        main.onBackPressedDispatcher.onBackPressed()
        driver.settle { driver.dialog(main) != null }
        driver.dialog(main)!!.dialog!!.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming opens XHExitAdActivity, which shows an ad in its splash container for two
        // 5-second spans and then interstitial 100003.
        val exit = driver.next(main) as XHExitAdActivity
        val container = exit.findViewById<FrameLayout>(R.id.splashAdContainer)
        assertTrue(driver.settle { ad(container) != null })
        pass(5)
        pass(5)
        assertTrue(driver.settle { fullScreenAd() == "广告\n100003" })
        var exitStatus: Int? = null
        // Catches System.exit: checkExit records the status and throws, so the JVM that runs the
        // tests keeps going. checkPermission is empty, so every other check passes.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit $status")
            }
            override fun checkPermission(perm: java.security.Permission?) {}
        })
        try {
            // runCatching absorbs the SecurityException from the exit call, which surfaces from
            // inside looper work. Four 6-second passes give the interstitial time to close and the
            // app time to exit.
            repeat(4) { runCatching { pass(6) } }
        } finally {
            // Done in finally so exit works as usual again even if a pass fails.
            System.setSecurityManager(null)
        }
        assertEquals(0, exitStatus)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun splashWithoutFillGoesStraightToMain() {
        // Makes the SDK return no ad. fill is shared by all tests, so finally sets it back to AD.
        TTAdSdk.fill = TTAdSdk.Fill.NO_AD
        try {
            val splash = launch()
            assertTrue(driver.settle { splash.isFinishing })
            assertNull(ad(splash.findViewById(R.id.splashAdContainer)))
            assertTrue(driver.next(splash) is MainActivity)
            // Even with no fill, the second splash slot reports splash_2_ad_load_fail to the
            // server.
            assertTrue(driver.settle { server.events.any { it["eventType"] == "splash_2_ad_load_fail" } })
        } finally {
            TTAdSdk.fill = TTAdSdk.Fill.AD
        }
    }

    @Test
    fun reviewModeLoadsNoAd() {
        // While the server reports AUDITING, no splash, interstitial or native ad shows and no
        // income is recorded.
        val splash = launch("AUDITING")
        driver.settle { splash.isFinishing }
        assertNull(ad(splash.findViewById(R.id.splashAdContainer)))
        val main = driver.next(splash) as MainActivity
        main.findViewById<ViewGroup>(R.id.layoutTabs).getChildAt(1).performClick()
        // A fixed settle gives any ad time to appear before the checks that none did.
        driver.settle(1000)
        assertNull(fullScreenAd())
        assertNull(ad(main.findViewById(R.id.flAd)))
        assertTrue(server.adIncomes.isEmpty())
    }
}
