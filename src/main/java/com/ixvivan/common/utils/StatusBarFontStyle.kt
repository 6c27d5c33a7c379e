package com.ixvivan.common.utils

/**
 * 状态栏字体样式：DARK 深色字体（浅色背景），LIGHT 浅色字体（深色背景）
 */
enum class StatusBarFontStyle {
    DARK,
    LIGHT
}
