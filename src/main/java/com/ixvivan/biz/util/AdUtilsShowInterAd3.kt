/*
 * Merges two optional callbacks into one function that runs the first, then the second, and skips
 * any that is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowInterAd3(
    private val callback: (() -> Unit)?,
    private val secondCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        secondCallback?.invoke()
    }
}
