/*
 * Stores a chosen ad value through the setter, then restyles the target view from the getter's
 * value using adOptions.
 */
package com.ixvivan.biz.dialog

import android.widget.TextView

internal class AdValueListener(
    private val set: (String) -> Unit,
    private val target: TextView,
    private val get: () -> String
) : (String) -> Unit {
    override fun invoke(value: String) {
        set(value)
        DebugDialogHelper.applyOptionStyle(target, get(), DebugDialogHelper.adOptions)
    }
}
