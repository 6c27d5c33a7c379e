package app.embedded.scheduler

/**
 * 广告位配置：timeoutMillis 是缓存广告的有效期，orientation 为 1 竖屏、2 横屏，
 * expressWidth / expressHeight 为模板尺寸（dp，0 表示自适应）。
 */
class AdConfig(
    val codeId: String,
    val adType: Int,
    val timeoutMillis: Long = 3_000_000L,
    width: Float = 0f,
    height: Float = 0f,
    val orientation: Int = 1,
) {
    val expressWidth = width
    val expressHeight = height
    /**
     * Fixed at 1 and not a constructor parameter, so no config can raise it.
     */
    val maxCacheSize = 1
}
