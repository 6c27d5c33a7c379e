/*
 * Four constants with ordinals 0 to 3, from TOP to END.
 */
package com.ixvivan.common.widget.tab

/**
 * 标签图标相对文字的位置
 */
enum class TabIconPosition {
    TOP,
    BOTTOM,
    START,
    END
}
