/*
 * Passes one Boolean result to two optional callbacks, the first and then the second, and skips
 * whichever one is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowRewardAd4(
    private val callback: ((Boolean) -> Unit)?,
    private val secondCallback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback?.invoke(result)
        secondCallback?.invoke(result)
    }
}
