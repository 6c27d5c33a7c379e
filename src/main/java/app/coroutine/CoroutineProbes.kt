/*
 * Provides a static hook that accepts a coroutine frame and does nothing.
 */
package app.coroutine

import kotlin.coroutines.Continuation

object CoroutineProbes {

    @JvmStatic
    fun probeCoroutineFrame(frame: Continuation<*>) {
        // 不做任何处理
    }
}
