/*
 * Configures a three-tab bar bound to a ViewPager2 by supplying the base tab layout's colors, text
 * sizes and tab list. Each tab pairs a fragment class with unselected and selected icons and a
 * label, in page order.
 */
package app.palette

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.tab.TabItemBean
import app.tab.TabLayoutBase
import com.noober.background.view.BLLinearLayout
import com.galnolin.xinli.R
import com.galnolin.xinli.ui.fragment.SquareFragment
import com.galnolin.xinli.ui.fragment.Tab1Fragment
import com.galnolin.xinli.ui.fragment.TabMineFragment

class TabConfig(pager: ViewPager2, layout: BLLinearLayout, activity: FragmentActivity) :
    TabLayoutBase(pager, layout, activity) {

    override val textColorNormal: Int = Color.parseColor("#7D7D7D")
    override val textColorSelected: Int = Color.parseColor("#E5BE19")
    /**
     * Both sizes are 13, so selecting a tab changes only its text color.
     */
    override val textSizeNormal: Float = 13f
    override val textSizeSelected: Float = 13f

    /**
     * The first label is read from resources at construction, and the other two are fixed strings.
     */
    override val tabs = listOf(
        TabItemBean(Tab1Fragment::class.java, R.drawable.ic_tab_1_un, R.drawable.ic_tab_1_on, activity.resources.getString(R.string.tab1)),
        TabItemBean(SquareFragment::class.java, R.drawable.ic_tab_2_un, R.drawable.ic_tab_2_on, "广场"),
        TabItemBean(TabMineFragment::class.java, R.drawable.ic_tab_3_un, R.drawable.ic_tab_3_on, "我的")
    )

}
