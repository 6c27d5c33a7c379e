/*
 * Adapts an optional no-argument callback into a function and ignores calls when the callback is
 * null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowRewardAd3(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
