/*
 * Forwards a Boolean result to an optional callback and drops the result when the callback is
 * null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowNativeAd4(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback?.invoke(result)
    }
}
