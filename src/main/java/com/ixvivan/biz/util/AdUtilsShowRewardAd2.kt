/*
 * Lets a possibly null callback be used as a plain function, with a null callback making calls
 * no-ops.
 */
package com.ixvivan.biz.util

private class AdUtilsShowRewardAd2(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
