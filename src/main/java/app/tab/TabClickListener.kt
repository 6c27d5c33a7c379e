/*
 * Routes a click on one tab view: a tab with a Fragment class switches the pager to its page, and
 * any other tab runs the item's own callback.
 */
package app.tab

import android.view.View
import app.palette.TabConfig

/**
 * 标签点击监听器
 * 
 * 处理标签的点击事件，支持两种类型：
 * 1. 带Fragment的标签：点击后切换ViewPager页面
 * 2. 纯点击的标签：点击后执行自定义回调
 * 
 * @property item 标签项数据
 * @property tabLayout 标签布局实例
 * @property position 标签在容器中的位置索引
 */
class TabClickListener(
    private val item: TabItemBean,
    private val tabLayout: TabConfig,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (item.fragmentClass != null) {
                        // 有Fragment的标签，切换ViewPager页面
            val index = tabLayout.tabItems.indexOf(position)
            // The page index is where this position sits in tabItems; on -1 the click does
            // nothing, and false makes the pager jump without animation.
            if (index != -1) {
                tabLayout.viewPager.setCurrentItem(index, false)
            }
        } else {
                        // 纯点击事件的标签，执行自定义回调
            item.onClick?.invoke()
        }
    }
}
