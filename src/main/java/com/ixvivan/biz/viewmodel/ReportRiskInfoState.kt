package com.ixvivan.biz.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for resuming reportRiskInfo; outerViewModel keeps the view model across the
 * suspension.
 */
internal class ReportRiskInfoState(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Unit?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var label: Int = 0
    var result: Any? = null
    var outerViewModel: XHSplashViewModel? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // Re-enters reportRiskInfo with this state so it can continue from the saved label.
        return viewModel.reportRiskInfo(this)
    }
}
