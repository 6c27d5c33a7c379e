package com.ixvivan.biz.viewmodel

import app.risk.RiskInfo
import com.ixvivan.biz.data.request.RiskReportRequest

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Sends collected RiskInfo to the API; riskInfo is carried into each copy made by create.
 */
internal class RiskReportLambda(
    private val viewModel: XHSplashViewModel,
    private val riskInfo: RiskInfo,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RiskReportLambda(
            viewModel,
            riskInfo,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RiskReportLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        // The request is built from the snapshot given at construction, not collected again here.
        val riskData: RiskReportRequest = RiskReportRequest.from(riskInfo)
        return viewModel.api.reportRiskInfo(riskData)
    }
}
