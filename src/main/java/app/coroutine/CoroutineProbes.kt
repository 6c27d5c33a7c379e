package app.coroutine

import kotlin.coroutines.Continuation
import probe.ProbeState

object CoroutineProbes {
    @kotlin.jvm.JvmField
    var current: ProbeState? = null
    @kotlin.jvm.JvmField
    val emptyState: ProbeState = ProbeState(null, null, null)

    /**
     * Has an empty body, so calling it changes nothing.
     */
    @JvmStatic
    fun probeCoroutineFrame(frame: Continuation<*>) {
        // 不做任何处理
    }
}
