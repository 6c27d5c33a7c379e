package util

/**
 * dp 转 px
 */
object DensityUtils {
    fun dp2px(dp: Int): Int = dp.dp

    fun dp(dp: Int): Int = dp.dp
}
