package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.ChannelHelper

import java.util.UUID

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Request body for the activation report, built fresh on each run and sent under the current
 * channel.
 */
internal class ActivateReportLambda(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ActivateReportLambda(
            viewModel,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh copy is created for each call, so runs never share state.
        return (create(p1, p2 as Continuation<*>) as ActivateReportLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val api = viewModel.api
        val channel: String = ChannelHelper.getChannel(viewModel.mContext)
        // A new random ID on every run, so each retry carries a different clientEventId.
        val clientEventId = UUID.randomUUID().toString()
        // eventTime is taken when the body is built, in milliseconds since the epoch.
        val body = mapOf("eventType" to "ACTIVATION", "clientEventId" to clientEventId, "eventTime" to System.currentTimeMillis())
        return api.reportAdEvent(channel, body)
    }
}
