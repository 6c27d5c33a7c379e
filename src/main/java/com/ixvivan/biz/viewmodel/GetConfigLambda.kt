package com.ixvivan.biz.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Request body that fetches the remote config; the API result is returned unchanged.
 */
internal class GetConfigLambda(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetConfigLambda(
            viewModel,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh copy bound to the caller's continuation before running it.
        return (create(p1, p2 as Continuation<*>) as GetConfigLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        return viewModel.api.getConfig()
    }
}
