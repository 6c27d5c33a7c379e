/*
 * Singleton holding a mutable showing flag and a list of no-argument callbacks, both as static
 * fields.
 */
package adkit

/**
 * 全屏广告的全局展示状态：同一时间只展示一个，结束后通知各调度器重新分发。
 */
object FullscreenAdState {
    @JvmField
    var showing = false

    @JvmField
    val listeners = mutableListOf<() -> Unit>()
}
