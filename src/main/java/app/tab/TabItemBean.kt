/*
 * Holds the settings for one tab. The Fragment class, icons and text come from the constructor,
 * while the style fields in the body are fixed at their initializers and only onClick can be
 * reassigned. A null style value means the layout's default is used, which TabLayoutBase does
 * through its fallbacks. iconHeightDp copies iconWidthDp, so iconWidthDp must stay declared above
 * it or it would be read before it is set. Data-class equals, hashCode and toString cover only
 * constructor parameters, so all three are written out here to cover every property.
 */
package app.tab

import android.os.Bundle
import com.ixvivan.common.widget.tab.TabIconPosition

/**
 * 标签项数据类
 *
 * 用于配置标签的所有属性
 *
 * 功能特点：
 * 1. 支持Fragment和纯点击两种标签
 * 2. 可自定义标签样式（文本、图标、颜色等）
 * 3. 支持自定义点击事件
 *
 * @property fragmentClass 标签对应的Fragment类
 * @property bundle Fragment的参数
 * @property textRes 标签文本资源ID
 * @property normalIconRes 未选中状态图标资源ID
 * @property selectIconRes 选中状态图标资源ID
 * @property text 标签文本
 * @property normalTextSizeSp 未选中文本大小（sp）
 * @property selectTextSizeSp 选中文本大小（sp）
 * @property normalSelectTextColor 未选中文本颜色
 * @property selectTextColor 选中文本颜色
 * @property normalIsBold 未选中文本是否加粗
 * @property selectIsBold 选中文本是否加粗
 * @property iconWidthDp 图标宽度（dp）
 * @property iconHeightDp 图标高度（dp）
 * @property iconPosition 图标位置
 * @property onClick 纯点击事件回调
 * @property overflowOffsetDp 溢出偏移量（dp）
 * @property tag 标签的tag
 */
data class TabItemBean(
    val fragmentClass: Class<*>?,
    val normalIconRes: Int,
    val selectIconRes: Int,
    val text:String?
){
    /** Fragment参数  */
    val bundle: Bundle? = null

    /** 标签文本资源ID  */
    val textRes = 0

    /** 未选中状态文本大小(sp)  */
    val normalTextSizeSp: Float? = null

    /** 选中状态文本大小(sp)  */
    val selectTextSizeSp: Float? = null

    /** 未选中状态文本颜色  */
    val normalSelectTextColor: Int? = null

    /** 选中状态文本颜色  */
    val selectTextColor: Int? = null

    /** 未选中状态文本是否加粗  */
    val normalIsBold: Boolean? = null

    /** 选中状态文本是否加粗  */
    val selectIsBold: Boolean? = null

    /** 图标宽度(dp)  */
    val iconWidthDp: Int? = 24

    /** 图标高度(dp)  */
    val iconHeightDp = iconWidthDp

    /** 图标位置（上下左右）  */
    val iconPosition: TabIconPosition? = null

    /** 纯点击事件回调  */
    var onClick: (() -> Unit)? = null

    /** 溢出偏移量(dp)  */
    val overflowOffsetDp = 0

    /** 标签的tag  */
    val tag: String? = null

    // 比较全部属性，而不只是构造参数
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabItemBean) return false
        // Eighteen properties are compared, including onClick, so equality also depends on the
        // callback object, which is compared through its own equals.
        return fragmentClass == other.fragmentClass &&
            bundle == other.bundle &&
            textRes == other.textRes &&
            normalIconRes == other.normalIconRes &&
            selectIconRes == other.selectIconRes &&
            text == other.text &&
            normalTextSizeSp == other.normalTextSizeSp &&
            selectTextSizeSp == other.selectTextSizeSp &&
            normalSelectTextColor == other.normalSelectTextColor &&
            selectTextColor == other.selectTextColor &&
            normalIsBold == other.normalIsBold &&
            selectIsBold == other.selectIsBold &&
            iconWidthDp == other.iconWidthDp &&
            iconHeightDp == other.iconHeightDp &&
            iconPosition == other.iconPosition &&
            onClick == other.onClick &&
            overflowOffsetDp == other.overflowOffsetDp &&
            tag == other.tag
    }

    /**
     * Folds the same properties in the same order as equals, multiplying by 31 at each step, so
     * equal beans get equal hashes; Int overflow simply wraps. A null field adds 0, so a null
     * fragmentClass gives a start value of 0. Because onClick is a var and is part of the hash,
     * reassigning it changes the hash, so don't change it while the bean is a key in a hashed
     * collection.
     */
    override fun hashCode(): Int {
        var result = fragmentClass?.hashCode() ?: 0
        result = result * 31 + (bundle?.hashCode() ?: 0)
        result = result * 31 + textRes.hashCode()
        result = result * 31 + normalIconRes.hashCode()
        result = result * 31 + selectIconRes.hashCode()
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (normalTextSizeSp?.hashCode() ?: 0)
        result = result * 31 + (selectTextSizeSp?.hashCode() ?: 0)
        result = result * 31 + (normalSelectTextColor?.hashCode() ?: 0)
        result = result * 31 + (selectTextColor?.hashCode() ?: 0)
        result = result * 31 + (normalIsBold?.hashCode() ?: 0)
        result = result * 31 + (selectIsBold?.hashCode() ?: 0)
        result = result * 31 + (iconWidthDp?.hashCode() ?: 0)
        result = result * 31 + (iconHeightDp?.hashCode() ?: 0)
        result = result * 31 + (iconPosition?.hashCode() ?: 0)
        result = result * 31 + (onClick?.hashCode() ?: 0)
        result = result * 31 + overflowOffsetDp.hashCode()
        result = result * 31 + (tag?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the callback object, in the same order as equals.
     */
    override fun toString(): String =
        "TabItemBean(fragmentClass=$fragmentClass, bundle=$bundle, textRes=$textRes, " +
            "normalIconRes=$normalIconRes, selectIconRes=$selectIconRes, text=$text, " +
            "normalTextSizeSp=$normalTextSizeSp, selectTextSizeSp=$selectTextSizeSp, " +
            "normalSelectTextColor=$normalSelectTextColor, selectTextColor=$selectTextColor, " +
            "normalIsBold=$normalIsBold, selectIsBold=$selectIsBold, iconWidthDp=$iconWidthDp, " +
            "iconHeightDp=$iconHeightDp, iconPosition=$iconPosition, onClick=$onClick, " +
            "overflowOffsetDp=$overflowOffsetDp, tag=$tag)"
}
