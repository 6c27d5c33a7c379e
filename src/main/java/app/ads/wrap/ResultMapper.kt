/*
 * Wraps a Kotlin function as a java.util.function.Function and casts its result by kind. Kinds 0
 * and 2 cast it to AdLoaderHolder; kind 1 and any other value cast it to FullscreenAdScheduler.
 */
package app.ads.wrap

import app.embedded.scheduler.AdLoaderHolder
import com.ixvivan.advertising.core.FullscreenAdScheduler
import java.util.function.Function

/**
 * 将 Kotlin 函数适配为 java.util.function.Function
 * 并按 kind 把函数结果转换为对应的封装类型
 */
class ResultMapper(@JvmField val kind: Int,
    @JvmField val transform: (Any?) -> Any?
) : Function<Any?, Any?> {
    /**
     * A null result passes every cast, while a non-null result of the wrong type throws
     * ClassCastException.
     */
    override fun apply(result: Any?): Any? = when (kind) {
            0 -> transform(result) as AdLoaderHolder?
            1 -> transform(result) as FullscreenAdScheduler?
            2 -> transform(result) as AdLoaderHolder?
            else -> transform(result) as FullscreenAdScheduler?
        }
}
