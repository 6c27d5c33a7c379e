package com.ixvivan.biz.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Request body that asks the API for the attribution result and returns the response unchanged.
 */
internal class AttributionResultLambda(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AttributionResultLambda(
            viewModel,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh copy bound to the caller's continuation before running it.
        return (create(p1, p2 as Continuation<*>) as AttributionResultLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        return viewModel.api.checkAttribution()
    }
}
