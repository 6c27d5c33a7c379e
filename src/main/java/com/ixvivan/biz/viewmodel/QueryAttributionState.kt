package com.ixvivan.biz.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for resuming queryAttribution; it holds the last result and the label of the
 * step to resume at.
 */
internal class QueryAttributionState(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Unit?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // Re-enters queryAttribution with this state so it can continue from the saved label.
        return viewModel.queryAttribution(this)
    }
}
