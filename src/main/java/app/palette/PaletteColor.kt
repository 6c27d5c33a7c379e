package app.palette

/**
 * 调色板颜色数据类。
 * code 颜色编码，color 颜色的 int 值。
 */
data class PaletteColor(
    val code: String,          // 颜色编码
    val color: Int,            // 颜色的 int 值
)
