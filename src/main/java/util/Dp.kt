package util

import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = QMUIDisplayHelper.dpToPx(this)

/**
 * dp 转 px（浮点）
 */
fun Float.dpToPx(): Float = QMUIDisplayHelper.DENSITY * this

/**
 * dp 转 px（浮点 dp，取整 px）
 */
val Float.dp: Int
    get() = (QMUIDisplayHelper.DENSITY * this + 0.5f).toInt()
