/*
 * Process-wide atomic counter starting at zero; reset stores zero whatever the current count.
 */
package app.ads.reward2

import java.util.concurrent.atomic.AtomicInteger

/**
 * 正在进行中的插屏/激励广告计数，广告关闭或出错后清零。
 */
object AdCallbackHelper {
    @JvmField
    val counter = AtomicInteger(0)

    fun reset() {
        counter.set(0)
    }
}
