/*
 * Base for a tab strip whose child views in tabContainer are restyled to show which tab is
 * selected, while the pages live in a ViewPager2. Subclasses supply the tab list and default text
 * colors and sizes, and each TabItemBean may override these per tab. updateTab finds the child
 * view at an index and applies the resolved color, icon, size, weight and margins through
 * updateTabItem. tabItems maps pager pages to tab indices, and selectedIndex starts at -1.
 */
package app.tab

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.noober.background.view.BLLinearLayout
import com.galnolin.xinli.R
import com.ixvivan.common.widget.tab.TabIconPosition
import util.DensityUtils

/**
 * 标签布局基类
 *
 * 提供标签布局的基本功能，包括：
 * 1. 标签容器管理
 * 2. 与ViewPager2同步
 * 3. 标签视觉效果控制
 * 4. 标签选中状态管理
 *
 * 功能特点：
 * 1. 自定义标签样式
 * 2. 支持图标和文本
 * 3. 支持Fragment和纯点击两种标签
 */
abstract class TabLayoutBase(
    /**  Viewpager2  */
    val viewPager: ViewPager2,
    /**  布局tab的容器  */
    tabContainer: BLLinearLayout,
    activity: FragmentActivity
) {
    /** Fragment管理器  */
    val fragmentManager: FragmentManager

    /** 生命周期持有者  */
    val lifecycle: Lifecycle

    /**
     * 上下文
     */
    val context: Context

    /**
     * 偏移量
     */
    val offset = 0

    /**
     * 图标宽度
     */
    protected val iconWidthDp: Int = 18

    /**
     * 图标高度
     */
    protected val iconHeightDp: Int = 18

    /**
     * 图标与文字的距离
     */
    protected val iconMargin = 2

    /**
     * 图标位置
     */
    val iconPosition: TabIconPosition = TabIconPosition.TOP

    /** 标签布局的父容器 */
    val tabContainer: ViewGroup

    // 当前选中的索引
    var selectedIndex = -1

    /** tab集合列表  */
    var tabItems: List<Int> = emptyList()

    /**
     * tab 项改变
     */
    var onTabSelected: ((Int) -> Unit)? = null

    /**
     * 待刷新标志
     */
    var pendingUpdate = false

    /** 布局滚动监听器  */
    val listener: TabScrollListener

    /** 未选中/选中文字颜色与大小(sp)  */
    abstract val textColorNormal: Int
    abstract val textColorSelected: Int
    abstract val textSizeNormal: Float
    abstract val textSizeSelected: Float

    /** 标签项列表  */
    abstract val tabs: List<TabItemBean>

    /**
     * Runs before any subclass initializer, so values the subclass sets are not available yet; the
     * scroll listener receives this partly built instance.
     */
    init {
        this.tabContainer = tabContainer
        this.fragmentManager = activity.supportFragmentManager
        this.lifecycle = activity.lifecycle
        this.context = activity
        listener = TabScrollListener(this)
    }

    // 通用的 tab item 初始化逻辑
    fun updateTabItem(textView: AppCompatTextView, imageView: ImageView, itemBean: TabItemBean, isSelected: Boolean) {
        // 获取颜色值
        val textColor = try {
            // The chosen value (the item's color first, then the subclass default) is treated as a
            // color resource id; if that lookup throws, the same value is used directly as a
            // color. For example, a selected tab with a null selectTextColor resolves
            // textColorSelected.
            ContextCompat.getColor(context, if (isSelected) (itemBean.selectTextColor ?: textColorSelected)
                                        else (itemBean.normalSelectTextColor ?: textColorNormal))
        } catch (e: Exception) {
            if (isSelected) (itemBean.selectTextColor ?: textColorSelected)
            else (itemBean.normalSelectTextColor ?: textColorNormal)
        }

        // 处理图标显示与大小
        val hasIcon = itemBean.normalIconRes != 0 || itemBean.selectIconRes != 0
        // There is an icon area if either state has an icon. If only one state has one, the other
        // state hides the image with INVISIBLE so its space stays; if there is no icon at all, the
        // image is GONE.
        if (hasIcon) {
            // 获取图标宽高
            val iconWidth = (itemBean.iconWidthDp ?: iconWidthDp).let { DensityUtils.dp2px(it) }
            val iconHeight = (itemBean.iconHeightDp ?: iconHeightDp).let { DensityUtils.dp2px(it) }

            // 设置图标大小
            imageView.layoutParams = imageView.layoutParams.apply {
                width = iconWidth
                height = iconHeight
            }

            // 设置图标资源或隐藏图标
            val iconRes = if (isSelected) itemBean.selectIconRes else itemBean.normalIconRes
            if (iconRes != 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(ContextCompat.getDrawable(context, iconRes)?.mutate())
            } else {
                imageView.visibility = View.INVISIBLE
            }
        } else {
            imageView.visibility = View.GONE
        }

        // 处理文本显示与样式
        val hasText = !textView.text.isNullOrEmpty()
        if (hasText) {
            textView.visibility = View.VISIBLE
            textView.setTextColor(textColor)

            // Item values take precedence, with fallbacks from the subclass.
            val textSize = if (isSelected) (itemBean.selectTextSizeSp ?: textSizeSelected)
            else (itemBean.normalTextSizeSp ?: textSizeNormal)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

            // Bold has no subclass default, so a null flag means normal weight.
            val isBold = if (isSelected) (itemBean.selectIsBold ?: false) else (itemBean.normalIsBold ?: false)
            textView.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        } else {
            textView.visibility = View.GONE
        }

        // 处理边距
        val iconMarginPx = if (hasText && hasIcon) iconMargin.let { DensityUtils.dp2px(it) } else 0
        val offsetPx = itemBean.overflowOffsetDp.let { DensityUtils.dp2px(it) }
        val iconPos = itemBean.iconPosition ?: iconPosition

        // 设置文本边距
        (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // The gap goes on the text only for TOP and START; for BOTTOM and END it goes on the
            // icon below, so only one view carries it. Both blocks are skipped if the params are
            // not LinearLayout params.
            topMargin = when (iconPos) {
                TabIconPosition.TOP -> iconMarginPx
                else -> 0
            }
            marginStart = when (iconPos) {
                TabIconPosition.START -> iconMarginPx
                else -> 0
            }
        }

        // 设置图标边距
        (imageView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // The overflow offset becomes a negative margin on the icon's outer side. With TOP and
            // a 4dp offset, topMargin is minus 4dp in px; with BOTTOM, bottomMargin is minus the
            // offset and topMargin holds the gap.
            topMargin = (if (iconPos == TabIconPosition.BOTTOM) iconMarginPx else 0) -
                (if (iconPos == TabIconPosition.TOP) offsetPx else 0)
            marginStart = (if (iconPos == TabIconPosition.END) iconMarginPx else 0) -
                (if (iconPos == TabIconPosition.START) offsetPx else 0)
            bottomMargin = when (iconPos) {
                TabIconPosition.BOTTOM -> -offsetPx
                else -> 0
            }
            marginEnd = when (iconPos) {
                TabIconPosition.END -> -offsetPx
                else -> 0
            }
        }
    }

    //更新tab
    fun updateTab(index: Int, isSelected: Boolean) {
        // An index outside tabs returns with no change, and so does any index when tabs is empty,
        // a missing child, or a child without tvTabItem or ivTabIcon. Children must be in the same
        // order as tabs.
        val itemBean = (index in 0..(tabs.size - 1)).let { if(it) tabs[index] else return }
        val tabView = tabContainer.getChildAt(index) ?: return
        val textView = tabView.findViewById<AppCompatTextView>(R.id.tvTabItem) ?: return
        val imageView = tabView.findViewById<ImageView>(R.id.ivTabIcon) ?: return
        updateTabItem(textView, imageView, itemBean, isSelected)
    }
}
