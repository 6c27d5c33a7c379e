/*
 * Runs two optional callbacks in a fixed order, first then second, and silently skips either one
 * when it is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowInterAd4(
    private val callback: (() -> Unit)?,
    private val secondCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        secondCallback?.invoke()
    }
}
