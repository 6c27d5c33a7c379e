/*
 * Mirrors ViewPager2 page changes onto the tab strip.
 */
package app.tab

import androidx.viewpager2.widget.ViewPager2

/**
 * 页面切换监听：刷新标签选中状态并回调 onTabSelected
 */
class TabScrollListener(private val tabLayout: TabLayoutBase) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions past tabItems are ignored, and a page that maps to the current tab returns
        // early, so onTabSelected fires only on a real change.
        val index = tabLayout.tabItems.getOrNull(position) ?: return
        if (index == tabLayout.selectedIndex) return
        tabLayout.updateTab(tabLayout.selectedIndex, false)
        tabLayout.updateTab(index, true)
        tabLayout.selectedIndex = index
        tabLayout.onTabSelected?.invoke(index)
    }
}
