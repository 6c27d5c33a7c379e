/*
 * Each test builds an AppDriver against its backend and agrees to the privacy dialog on the first
 * launch. It waits until a saved user exists and clicks the third tab to reach TabMineFragment. It
 * then clicks contentPanel rows by index and checks pages, dialogs, toasts, stored values and what
 * the backend received. A page opened from the tab is read by building the next started activity
 * as FragmentContainActivity and taking its current fragment. Waits go through driver.settle,
 * which runs the main looper until a condition holds or the time runs out.
 */
package com.galnolin.xinli

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.AboutUsFragment
import app.ui.PrivacySettingsFragment
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.ui.fragment.TabMineFragment
import com.hjq.permissions.ActivityStarter
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.activity.XHExitAdActivity
import com.ixvivan.biz.data.VersionInfo
import com.ixvivan.biz.fragment.AccountManagerFragment
import com.ixvivan.biz.fragment.UpdateUserInfoFragment
import com.ixvivan.biz.fragment.WeChatLoginFragment
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.widget.WebProgressBridge
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.base.PageStateType
import com.ixvivan.common.utils.KeyValueStore
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import market.PageEntry
import market.PageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The mine tab's rows and handlers, and the pages they open, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineTest {
    /**
     * The driver starts when the test instance is created, so the backend URL system property is
     * set before any activity launches.
     */
    private val driver = AppDriver().start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * After every test, Koin is stopped and the backend shut down, so the next test starts its app
     * and server from scratch.
     */
    @After
    fun tearDown() = driver.stop()

    /** Agrees at the first start, waits for the device login and opens the mine tab. */
    private fun mine(): TabMineFragment {
        // launch opens the manifest's launcher activity; agree clicks the privacy dialog's submit
        // button and returns the MainActivity that the splash started.
        val main = driver.agree(driver.launch())
        // The device login runs in the background; later steps read the saved user, so the test
        // waits until one is stored.
        driver.settle { UserManager.getSavedUserInfo() != null }
        // Child 2 of layoutTabs is the third tab, which opens the mine fragment.
        main.findViewById<ViewGroup>(R.id.layoutTabs).getChildAt(2).performClick()
        driver.settle { main.supportFragmentManager.fragments.any { it is TabMineFragment && it.isResumed } }
        // single() fails the test if zero or several mine fragments are attached.
        return main.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
    }

    /**
     * The index is the row's position among contentPanel's children; these tests rely on 0 privacy
     * settings, 1 update check, 2 clear cache, 3 rate, 4 copy email and 5 about.
     */
    private fun row(mine: TabMineFragment, index: Int) = mine.mViewBinding.contentPanel.getChildAt(index).performClick()

    /** The page [from] opened last, shown in FragmentContainActivity. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> page(from: Activity): T = (driver.next(from) as FragmentContainActivity).currFragment as T

    /**
     * Polls for up to 5 s until the latest toast's TextView shows the text; it returns false on
     * timeout, so callers assert on the result.
     */
    private fun toasted(text: String) =
        driver.settle(5_000) { (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString() == text }

    /** A view of the dialog showing over [activity], its pages' dialogs included. */
    private fun dialogView(activity: Activity, id: Int): View {
        // Searches one level down, into each fragment's child manager, so dialogs shown by a page
        // fragment are found too; the last showing dialog wins.
        fun shown() = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        driver.settle { shown() != null }
        // The !! turns a missing view into an immediate failure rather than a later null error.
        return shown()!!.requireDialog().findViewById(id)!!
    }

    @Test
    fun rowsOpenPrivacySettingsThePolicyPageAndAbout() {
        val mine = mine()
        val main = mine.requireActivity()
        // The tab shows the version name with a v prefix, unlike the about page later.
        assertEquals("v1.0.0", mine.mViewBinding.tvVersion.text.toString())

        row(mine, 0)
        val settings = page<PrivacySettingsFragment>(main).mViewBinding
        // The switch starts on; after one click the stored value must be false, and the read
        // default of true means a missing key also fails the check.
        assertTrue(settings.swRecommend.isChecked)
        settings.swRecommend.performClick()
        assertFalse(KeyValueStore.get().getBoolean("sp_personality_recommend", true))
        // The children's policy link shows while the protocol data holds such a policy; it hides
        // once that field is cleared below.
        assertEquals(View.VISIBLE, settings.tvChildPrivacy.visibility)

        settings.tvPrivacy.performClick()
        // The policy page opens in a new activity, reached through the settings page's root view
        // context.
        val web = page<WebFragment>(settings.root.context as Activity).mViewBinding.webView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(driver.server.baseUrl + "pages/privacy-policy", url)
        // The URL is fetched over HTTP from the running backend, which checks that it really
        // serves the policy heading.
        assertTrue(URL(url).readText().contains("<h1>隐私政策</h1>"))
        // The page script reports how far the policy was read; the risk report sends the highest.
        (shadowOf(web).getJavascriptInterface("XHScrollProgressBridge") as WebProgressBridge).onProgress(80)
        // The reported progress reaches AdSwitchHelper through the main looper, so the test waits
        // for it before asserting.
        driver.settle { AdSwitchHelper.privacyPolicyMaxProgress == 80 }
        assertEquals(80, AdSwitchHelper.privacyPolicyMaxProgress)

        // The change lands in shared in-memory config, so the next settings page sees it without a
        // restart.
        AdSwitchHelper.protocolData.childrenPrivacyPolicy = ""
        row(mine, 0)
        assertEquals(View.GONE, page<PrivacySettingsFragment>(main).mViewBinding.tvChildPrivacy.visibility)

        // Row 5 opens the about page; its started intent is built by hand so the activity can be
        // recreated.
        row(mine, 5)
        // Recreated, as on rotation: the restored page is current, and the old instance leaves the page stack.
        val host = Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val first = host.get()
        // recreate destroys the first instance and builds a new one; get then returns the new
        // instance.
        val about = (host.recreate().get().currFragment as AboutUsFragment).mViewBinding
        // Every stack item is cast to PageEntry, so any other item type there would throw
        // ClassCastException.
        assertTrue(PageManager.stack.none { (it as PageEntry).activity === first })
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(), about.tvAppName.text.toString())
        // The about page shows the bare version name.
        assertEquals("1.0.0", about.tvVersion.text.toString())
    }

    @Test
    fun checkUpdateAndRateOpenTheMarket() {
        // The backend's config is raised to version code 2 before mine() starts the app, so the
        // first check finds an update.
        @Suppress("UNCHECKED_CAST")
        ((driver.server.data["config"] as MutableMap<String, Any?>)["versionInfo"] as MutableMap<String, Any?>)["versionCode"] = "2"
        val mine = mine()
        val main = mine.requireActivity()

        row(mine, 1)
        assertEquals("新版本已发布，是否前往应用市场更新？", (dialogView(main, R.id.tvContent) as TextView).text.toString())
        // No market app is installed yet, so opening fails and only a toast appears.
        dialogView(main, R.id.tvSure).performClick()
        assertTrue(toasted("打开应用市场失败"))

        // A market package, an activity, and a view filter for its scheme are registered with the
        // package manager, so the second try has an app to resolve.
        val market = ComponentName("com.oppo.market", "com.oppo.market.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = market.packageName
            applicationInfo = ApplicationInfo().apply { packageName = market.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(market)
        shadowOf(app.packageManager).addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("oppomarket")
        })
        // The test waits for the first dialog to close, so dialogView picks up the new one.
        driver.settle { driver.dialog(main) == null }
        row(mine, 1)
        dialogView(main, R.id.tvSure).performClick()
        val update = shadowOf(main).nextStartedActivity
        // The intent carries the market scheme with the app id and is pinned to the market
        // package.
        assertEquals("oppomarket://details?id=com.galnolin.xinli", update.dataString)
        assertEquals("com.oppo.market", update.`package`)

        row(mine, 3)
        // Rating uses the same details link with a review type parameter.
        assertEquals("oppomarket://details?id=com.galnolin.xinli&type=review", shadowOf(main).nextStartedActivity.dataString)

        // Setting version code 1 in memory makes the next check report that the app is up to date.
        AdSwitchHelper.appConfig.versionInfo = VersionInfo("1", "1.0.0")
        row(mine, 1)
        assertTrue(toasted("当前已是最新版本"))
    }

    @Test
    fun copyEmailAndClearCache() {
        val mine = mine()
        // One file goes in the internal cache dir and one in the external one; clearing must
        // remove both.
        val cached = listOf(File(app.cacheDir, "crop.png"), File(app.externalCacheDir, "template.json"))
        cached.forEach { it.writeText("x") }
        row(mine, 2)
        assertTrue(toasted("已清除"))
        assertTrue(cached.none { it.exists() })

        row(mine, 4)
        // The clipboard's first item must hold the support address.
        assertEquals("support@mail.example", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertTrue(toasted("已复制邮箱地址"))
    }

    @Test
    fun loginByDeviceAndItsFailure() {
        val mine = mine()
        // The saved id is kept to show that logging in again by device returns the same account.
        val user = UserManager.getSavedUserInfo()!!.id
        UserManager.logout()
        mine.onClickLogin(mine.requireView())
        assertTrue(driver.settle { UserManager.hasToken() && UserManager.getSavedUserInfo()?.id == user })

        UserManager.logout()
        // With the backend stopped the login request fails, which must give the failure toast, no
        // token, and no dialog left showing.
        driver.server.stop()
        mine.onClickLogin(mine.requireView())
        assertTrue(toasted("登录失败"))
        assertFalse(UserManager.hasToken())
        assertNull(driver.dialog(mine.requireActivity()))
    }

    @Test
    fun editProfileUploadsTheAvatarAndSaves() {
        val mine = mine()
        mine.onClickUpdateUserInfo(mine.requireView())
        val profile = page<UpdateUserInfoFragment>(mine.requireActivity())
        val host = profile.requireActivity()
        val b = profile.mViewBinding
        assertEquals(UserManager.getSavedUserInfo()!!.nickname, b.tvNickname.text.toString())

        b.llNickname.performClick()
        val nickname = dialogView(host, R.id.etNickname) as EditText
        // A blank nickname is rejected with a toast and the dialog stays open, so the same
        // EditText is used again.
        nickname.setText(" ")
        dialogView(host, R.id.tvConfirm).performClick()
        assertTrue(toasted("请输入昵称"))
        nickname.setText("小豆")
        dialogView(host, R.id.tvConfirm).performClick()
        assertEquals("小豆", b.tvNickname.text.toString())
        // Choosing female is what makes the saved sex below equal 2.
        b.llFemale.performClick()

        // The media permission is granted to the app before the avatar views are clicked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Each pick idles the main looper for a second, clicks the view, then calls the picker's
        // result callback directly with one PNG at the path.
        fun pick(view: View, path: String) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            view.performClick()
            SelectorProviders.getInstance().selectorConfig.onResultCallListener
                .onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/png")))
        }
        // A missing file makes the upload fail with a toast.
        pick(b.ivAvatar, File(app.cacheDir, "missing.png").path)
        assertTrue(toasted("头像上传失败"))
        val avatar = File(app.filesDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val states = mutableListOf<PageStateType>()
        profile.mViewModel.mPageState.observeForever { states += it.type }
        // observeForever delivers the current state at once; clearing drops it, so only states
        // from the second pick remain.
        states.clear()
        pick(b.tvChangeAvatar, avatar.path)
        // The upload is done once the page state returns to NORMAL.
        driver.settle { states.lastOrNull() == PageStateType.NORMAL }

        b.btnSave.performClick()
        assertTrue(toasted("保存成功"))
        // single() requires exactly one user record on the backend.
        val saved = driver.server.users.single()
        assertEquals("小豆", saved["nickname"])
        assertEquals("2", saved["sex"])
        // The avatar must be the URL the backend gave the first uploaded file.
        assertEquals(driver.server.baseUrl + "files/1", saved["avatar"])
        assertTrue(driver.settle { UserManager.getSavedUserInfo()!!.nickname == "小豆" })
        // A successful save finishes the profile page's activity.
        assertTrue(host.isFinishing)
    }

    @Test
    fun accountAndWeChatPagesOpenTheirDialogs() {
        val main = mine().requireActivity()
        // The account page is opened through ActivityStarter rather than through a mine row.
        ActivityStarter(main).startFragment(AccountManagerFragment::class.java)
        val account = page<AccountManagerFragment>(main)
        account.mViewBinding.tvLogout.performClick()
        dialogView(account.requireActivity(), R.id.tvSure).performClick()
        // After the sure click the dialog must close while a token still exists.
        assertTrue(driver.settle { driver.dialog(account.requireActivity()) == null })
        assertTrue(UserManager.hasToken())

        ActivityStarter(main).startFragment(WeChatLoginFragment::class.java)
        val wechat = page<WeChatLoginFragment>(main)
        wechat.mViewBinding.tvLogin.performClick()
        // The login dialog must name the privacy policy before the sure button is pressed.
        assertTrue((dialogView(wechat.requireActivity(), R.id.tvContent) as TextView).text.contains("《隐私政策》"))
        dialogView(wechat.requireActivity(), R.id.tvSure).performClick()
        assertTrue(toasted("未接入微信登录能力"))
        assertEquals(true, wechat.mViewModel.liveData.value)
    }

    @Test
    fun backShowsTheExitConfirmWhenAdsAreOnElseNeedsTwoPresses() {
        val main = mine().requireActivity()
        // With ads off no confirm dialog shows; the main screen finishes only after the second
        // press.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)

        // On the second launch no privacy dialog appears; the splash finishes by itself and starts
        // main.
        val splash = driver.launch()
        driver.settle { splash.isFinishing }
        val again = driver.next(splash) as MainActivity
        // With appStatus set to ONLINE, back shows the exit confirm, and its confirm button starts
        // XHExitAdActivity and finishes main.
        AdSwitchHelper.appConfig.appStatus = "ONLINE"
        again.onBackPressedDispatcher.onBackPressed()
        dialogView(again, R.id.tvConfirm).performClick()
        assertEquals(XHExitAdActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }
}
