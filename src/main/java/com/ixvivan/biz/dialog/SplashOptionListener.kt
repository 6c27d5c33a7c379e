/*
 * Stores the chosen value in its slot of the shared splash array and restyles that slot's badge
 * with adOptions.
 */
package com.ixvivan.biz.dialog

import android.widget.TextView

internal class SplashOptionListener(
    private val splashTimes: Array<String>,
    private val index: Int,
    private val badge: TextView
) : (String) -> Unit {
    override fun invoke(value: String) {
        splashTimes[index] = value
        DebugDialogHelper.applyOptionStyle(badge, value, DebugDialogHelper.adOptions)
    }
}
