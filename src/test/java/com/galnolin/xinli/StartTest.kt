/*
 * Four tests start the app from the launcher, each with its own driver that is stopped after the
 * test. They cover agreeing and reaching the main page with the requests recorded by
 * driver.server, a second start that skips the dialog, declining, which ends the process, and a
 * debug channel choice that reaches registration. Waits use settle with a condition, and its
 * Boolean result is asserted wherever a later check depends on the condition having become true.
 */
package com.galnolin.xinli

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.ui.fragment.SquareFragment
import com.ixvivan.biz.ChannelHelper
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.common.utils.KeyValueStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The start from the launcher through the real MyApplication against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * JUnit creates a new instance for each test, so every test starts its own driver here.
     */
    private val driver = AppDriver().start()

    @After
    fun tearDown() = driver.stop()

    /**
     * Clicks a view inside the dialog now showing on the activity; the !! operators throw if no
     * dialog is shown or it has no window yet.
     */
    private fun click(activity: Activity, id: Int) = driver.dialog(activity)!!.dialog!!.findViewById<View>(id).performClick()

    @Test
    fun firstStartAgreeLeadsToMainWithHandshakeAndTabs() {
        val splash = driver.launch()
        assertTrue(driver.settle { driver.dialog(splash) != null })
        assertTrue(driver.dialog(splash)!!.dialog!!.findViewById<TextView>(R.id.tvMessage).text.contains("《隐私政策》"))
        val main = driver.agree(splash)
        assertTrue(KeyValueStore.get().getBoolean("sp_is_agreement", false))
        val server = driver.server
        // Requests after agreeing arrive asynchronously, so the test waits for both a user and the
        // home page event before checking counts and order.
        assertTrue(driver.settle { server.users.isNotEmpty() && server.events.any { it["eventType"] == "home_page_enter" } })
        assertEquals("ACTIVATION", server.adEvents.single()["eventType"])
        assertEquals(1, server.riskReports.size)
        // The agree event must be recorded before every other event, including home_page_enter.
        assertEquals("privacy_policy_agree", server.events.first()["eventType"])
        assertTrue(KeyValueStore.get().getString("sp_token", "")!!.isNotEmpty())

        val tabs = main.findViewById<ViewGroup>(R.id.layoutTabs)
        assertEquals(3, tabs.childCount)
        tabs.getChildAt(1).performClick()
        driver.settle(500)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is SquareFragment && it.isResumed })

        // The first back press only shows a toast and does not finish the main page.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再点击一次返回桌面", (ShadowToast.getLatestToast().view as TextView).text)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun secondStartSkipsTheDialog() {
        driver.agree(driver.launch()).finish()
        val splash = driver.launch()
        // sp_is_agreement was stored by the first run, so splash finishes by itself; the next
        // lines check that no dialog was shown and where it went.
        driver.settle { splash.isFinishing }
        assertNull(driver.dialog(splash))
        assertTrue(driver.next(splash) is MainActivity)
    }

    @Test
    fun disagreeEndsTheApp() {
        val splash = driver.launch()
        driver.settle { driver.dialog(splash) != null }
        // System.exit would end the test JVM, so this manager turns exit into a SecurityException
        // for assertThrows and allows every other permission check.
        val exit = object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: java.security.Permission?) {}
        }
        System.setSecurityManager(exit)
        try {
            assertThrows(SecurityException::class.java) { click(splash, R.id.tvDisagree) }
        } finally {
            // Cleared in finally so later tests run without the manager, whether or not the click
            // threw.
            System.setSecurityManager(null)
        }
        assertTrue(splash.isFinishing)
        // Declining sends no registration, so driver.server has no user.
        assertTrue(driver.server.users.isEmpty())
    }

    @Test
    fun debugPanelChoicesAreStoredAndApplied() {
        // With this flag on, tvChannelState in the privacy dialog opens a popup of channel
        // choices.
        ChannelHelper.debugEnabled = true
        val splash = driver.launch()
        assertTrue(driver.settle { driver.dialog(splash) != null })
        click(splash, R.id.tvChannelState)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The popup content is either the item list itself or a group that wraps it, and the inner
        // group is used when the first child is one.
        val items = (popup.contentView as ViewGroup).let { if (it.getChildAt(0) is ViewGroup) it.getChildAt(0) as ViewGroup else it }
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text.endsWith("test") }.performClick()
        click(splash, R.id.tvConfirm)
        // Confirming shows a dialog containing btnSubmit, and waiting for that view lets the
        // choice be stored before the checks.
        driver.settle { driver.dialog(splash)?.dialog?.findViewById<View>(R.id.btnSubmit) != null }
        assertEquals("test", XHDebugConfig.channelOverride)
        assertTrue(XHDebugConfig.hasShownPanel)
        driver.agree(splash)
        assertTrue(driver.settle { driver.server.users.isNotEmpty() })
        // The overridden channel is sent as regChannel in the single registration.
        assertEquals("test", driver.server.users.single()["regChannel"])
    }
}
