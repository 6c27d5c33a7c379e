/*
 * Wraps an optional no-argument callback as a function that does nothing when it is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowInterAd1(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
