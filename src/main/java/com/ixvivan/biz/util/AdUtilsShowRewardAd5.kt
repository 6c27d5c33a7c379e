/*
 * Runs an optional callback, then passes a fixed false to an optional result callback, skipping
 * either one if it is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowRewardAd5(
    private val callback: (() -> Unit)?,
    private val resultCallback: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        resultCallback?.invoke(false)
    }
}
