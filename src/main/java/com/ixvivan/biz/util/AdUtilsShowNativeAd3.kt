/*
 * Turns an optional no-argument callback into a function that is safe to call even when the
 * callback is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowNativeAd3(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
