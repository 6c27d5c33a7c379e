/*
 * Adapts an optional callback into a plain function, and calling it is a no-op when the callback
 * is null.
 */
package com.ixvivan.biz.util

private class AdUtilsShowInterAd2(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
