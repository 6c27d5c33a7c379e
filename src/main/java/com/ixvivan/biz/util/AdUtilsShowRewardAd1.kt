/*
 * Wraps an optional callback so that invoking it does nothing when no callback was given.
 */
package com.ixvivan.biz.util

private class AdUtilsShowRewardAd1(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
