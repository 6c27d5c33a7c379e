/*
 * Collects success, error and finally callbacks for one request and replays the outcome to
 * callbacks registered after the request has completed. triggerSuccess and triggerError record the
 * result before calling the stored callbacks, so callbacks run whether they are registered before
 * or after completion.
 */
package com.ixvivan.common.base

import com.ixvivan.common.net.exception.CommonException

/**
 * 方法链式调用 Builder，实现 .onSuccess {} .onError {} 和 .onFinally {}
 */
class RequestAction<T> {
    private var errorBlock: ((CommonException) -> Unit)? = null
    private var successBlock: ((T) -> Unit)? = null
    private var finallyBlock: (() -> Unit)? = null

    private var isCompleted = false
    private var isError = false
    private var errorData: CommonException? = null
    private var resultData: T? = null

    fun onError(block: (CommonException) -> Unit): RequestAction<T> {
        this.errorBlock = block
        if (isCompleted && isError) {
            errorData?.let(block)
        }
        return this
    }

    fun onFinally(block: () -> Unit): RequestAction<T> {
        this.finallyBlock = block
        if (isCompleted) {
            block.invoke()
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun onSuccess(block: (T) -> Unit): RequestAction<T> {
        this.successBlock = block
        if (isCompleted && !isError) {
            // Only triggerSuccess sets resultData, so in the non-error case the cast returns the
            // delivered value, which can be null if T is nullable.
            block(resultData as T)
        }
        return this
    }

    internal fun triggerError(e: CommonException) {
        this.errorData = e
        this.isCompleted = true
        this.isError = true
        errorBlock?.invoke(e)
        finallyBlock?.invoke()
    }

    internal fun triggerSuccess(data: T) {
        this.resultData = data
        this.isCompleted = true
        successBlock?.invoke(data)
        finallyBlock?.invoke()
    }
}
