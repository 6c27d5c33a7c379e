package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.ProtocolData
import com.ixvivan.biz.util.AdSwitchHelper

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

/**
 * Loads protocol data into AdSwitchHelper, then calls onComplete whether or not the request
 * succeeded.
 */
internal class GetProtocolLambda(
    private val viewModel: XHSplashViewModel,
    private val onComplete: () -> Unit,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetProtocolLambda(
            viewModel,
            onComplete,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as GetProtocolLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        // A failed request yields null and falls back to empty protocol data
        val protocolData = viewModel.request(
            block = ProtocolRequestLambda(viewModel, null) as suspend CoroutineScope.() -> Any?
        ).getOrNull() as ProtocolData?
        AdSwitchHelper.protocolData = if (protocolData != null) protocolData else ProtocolData()
        // This runs only after protocolData is set, so callers always see a value, even if it is
        // only the empty default.
        onComplete()
        return Unit
    }
}
