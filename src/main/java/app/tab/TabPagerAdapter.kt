/*
 * Builds pager pages on demand. A page position goes through tabItems to a tab in tabs, whose
 * Fragment class is created by the fragment manager's FragmentFactory and given the tab's bundle
 * as arguments.
 */
package app.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.palette.TabConfig

/**
 * 标签页适配器
 *
 * 用于管理所有标签的Fragment
 * 支持根据位置动态创建Fragment
 *
 * 功能特点：
 * 1. 动态创建Fragment
 * 2. 支持Fragment参数传递
 * 3. Fragment状态保存
 * 4. 生命周期感知
 */
class TabPagerAdapter(
        private val tabLayout: TabConfig,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * 获取指定位置的Fragment实例
     *
     * 创建流程：
     * 1. 获取标签项数据
     * 2. 使用FragmentFactory实例化Fragment
     * 3. 设置Fragment参数
     *
     * @param position 标签位置
     * @return 对应位置的Fragment实例
     */
    override fun createFragment(position: Int): Fragment {
        // Every tab reached through tabItems needs a non-null fragmentClass, or the !! throws.
        val tabItem =
                tabLayout.tabs[tabLayout.tabItems[position]]
        val fragment =
                tabLayout.fragmentManager.fragmentFactory.instantiate(
                        tabItem.fragmentClass!!.classLoader!!,
                        tabItem.fragmentClass.name
                )
        // The page count comes from tabItems.size, not tabs.size.
        fragment.arguments = tabItem.bundle
        return fragment
    }

    /**
     * 获取标签项总数
     *
     * @return 标签数量
     */
    override fun getItemCount(): Int = tabLayout.tabItems.size
}
