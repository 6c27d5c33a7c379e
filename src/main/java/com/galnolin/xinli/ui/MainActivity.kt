/*
 * Builds a tab strip and its pager from a TabConfig once the activity is created, and lets other
 * screens bring this activity forward onto the second tab. initTab creates one equally weighted
 * LinearLayout per tab holding an icon and a label. It maps pager pages to the tabs that have a
 * fragment class, wires the click and page-change listeners, and finally stores the config in
 * tabHelper. openMainActivity sends an extra that onNewIntent turns into switchToSecondTab, which
 * acts only once initTab has set pendingUpdate.
 */
package com.galnolin.xinli.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galnolin.xinli.R
import com.galnolin.xinli.databinding.ActivityMainBinding
import com.ixvivan.biz.activity.XHMainActivity
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.widget.tab.TabIconPosition
import app.tab.TabClickListener
import app.tab.TabPagerAdapter
import app.palette.TabConfig
import app.share.ShareHelper

class MainActivity : XHMainActivity<ActivityMainBinding>() {

    /**
     * Assigned only at the end of initTab, so it stays null before onActivityCreated and
     * switchToSecondTab does nothing until then.
     */
    private var tabHelper: TabConfig? = null

    companion object {
        /** 打开主页面 */
        fun start(context: Context) = ShareHelper.openMainActivity(context)

        /** 回到主页面（关闭其上的页面）并打开广场标签 */
        fun openMainActivity(context: Context) {
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance and
            // hands this intent to its onNewIntent instead of creating another instance.
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(OPEN_SQUARE_TAB, true)
            )
        }

        private const val OPEN_SQUARE_TAB = "openSquareTab"
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the extra set by openMainActivity switches tabs; other intents reaching this
        // instance keep the current tab.
        if (intent.getBooleanExtra(OPEN_SQUARE_TAB, false)) openSquareTab()
    }

    private fun initTab() = mViewBinding.run {
        val config = TabConfig(viewPager, layoutTabs, this@MainActivity)
        if (config.tabs.isNotEmpty()) {
            // tabItems maps pager position to tab index: tabs [A with fragment, B without, C with]
            // give [0, 2], so page 1 shows tab 2 and B gets no page.
            config.tabItems = config.tabs.mapIndexedNotNull { index, item ->
                if (item.fragmentClass != null) index else null
            }
            val adapter = TabPagerAdapter(config, config.fragmentManager, config.lifecycle)
            viewPager.adapter = adapter
            // Keeps every page alive, so switching tabs does not recreate fragments.
            viewPager.offscreenPageLimit = config.tabItems.size
            // Swiping is off; pages change only through tab clicks or setCurrentItem.
            viewPager.isUserInputEnabled = false
            with(config.tabContainer) {
                // A tab with a nonzero overflow offset draws outside its bounds, so clipping is
                // turned off on the container and on its parent.
                val hasOverflow = config.tabs.any { it.overflowOffsetDp != 0 }
                if (hasOverflow) {
                    clipChildren = false
                    clipToPadding = false
                    (parent as? ViewGroup)?.apply {
                        clipChildren = false
                        clipToPadding = false
                    }
                }
                // Clears earlier children so a rebuild does not duplicate tabs.
                removeAllViews()
                config.tabs.forEachIndexed { i, item ->
                    val iconPosition = item.iconPosition ?: config.iconPosition
                    val orientation = when (iconPosition) {
                        TabIconPosition.TOP, TabIconPosition.BOTTOM -> LinearLayout.VERTICAL
                        else -> LinearLayout.HORIZONTAL
                    }
                    val ivTab = ImageView(config.context).apply {
                        id = R.id.ivTabIcon
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        visibility = View.GONE
                    }
                    val tvTab = AppCompatTextView(config.context).apply {
                        id = R.id.tvTabItem
                        gravity = Gravity.CENTER
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        includeFontPadding = false
                        visibility = View.GONE
                    }
                    val linearLayout = LinearLayout(config.context).apply {
                        this.orientation = orientation
                        gravity = Gravity.CENTER
                        clipChildren = false
                        val params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        // TOP and START put the icon before the label; every other position puts
                        // the label first.
                        when (iconPosition) {
                            TabIconPosition.TOP, TabIconPosition.START -> {
                                addView(ivTab, LinearLayout.LayoutParams(params))
                                addView(tvTab, LinearLayout.LayoutParams(params))
                            }
                            else -> {
                                addView(tvTab, LinearLayout.LayoutParams(params))
                                addView(ivTab, LinearLayout.LayoutParams(params))
                            }
                        }
                    }
                    // Literal text wins over textRes, and a textRes of 0 leaves the label empty.
                    tvTab.text = item.text
                        ?: if (item.textRes != 0) config.context.getString(item.textRes) else ""
                    config.updateTabItem(tvTab, ivTab, item, false)
                    addView(linearLayout)
                    (linearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                        // The params exist only after addView and are LinearLayout params made by
                        // the container; width 0 with weight 1 gives every tab an equal share of
                        // the width.
                        width = 0
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        weight = 1f
                        linearLayout.layoutParams = this
                    }
                    linearLayout.setOnClickListener(
                        TabClickListener(
                            item,
                            config,
                            i
                        )
                    )
                }
            }
            viewPager.apply {
                // Unregistering first keeps a repeated initTab from registering the same listener
                // twice.
                unregisterOnPageChangeCallback(config.listener)
                registerOnPageChangeCallback(config.listener)
                // config.offset is a tab index; indexOf turns it into a pager position. With
                // tabItems [0, 2], offset 2 gives page 1, while offset 1 gives -1 and falls back
                // to page 0.
                var selectedIndex = config.tabItems.indexOf(config.offset)
                selectedIndex = if (selectedIndex < 0) 0 else selectedIndex
                setCurrentItem(selectedIndex, false)
                // For page 0 the selection is applied here directly, using tabItems[0], or
                // config.offset when no tab has a page.
                if (selectedIndex == 0) {
                    val offset = config.tabItems.takeIf { it.isNotEmpty() }?.get(0)?:config.offset
                    config.updateTab(offset, true)
                    config.selectedIndex = offset
                }
            }
            // Marks the tabs as built; switchToSecondTab checks this before acting.
            config.pendingUpdate = true
        }
        // Set even when the tab list is empty, so every tab selection can show an interstitial ad.
        config.onTabSelected = { AdDisplayHelper.showInterstitialAdDefault(this@MainActivity) }
        tabHelper = config
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTab()
    }

    /** 打开广场标签 */
    fun openSquareTab() = switchToSecondTab()

    /** 切换到第二个标签；该标签没有页面时执行其点击动作 */
    fun switchToSecondTab() {
        val helper = tabHelper
        // Does nothing until initTab has run with a nonempty tab list.
        if (helper != null && helper.pendingUpdate) {
            val tabs = helper.tabs
            if (1 < tabs.size) {
                val item = tabs[1]
                // A second tab without a page runs its click action instead of changing pages.
                if (item.fragmentClass == null) {
                    item.onClick?.invoke()
                } else {
                    // Turns tab index 1 into its pager position; -1 means that tab has no page.
                    val index = helper.tabItems.indexOf(1)
                    if (index != -1) {
                        helper.viewPager.setCurrentItem(index, false)
                    }
                }
            }
        }
    }

}
