package util

import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = QMUIDisplayHelper.dpToPx(this)
