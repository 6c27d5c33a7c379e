/*
 * Configures the centred, full-width exit-confirm BindingDialog and sets ExitConfirmBindLambda as
 * onBound to wire its buttons.
 */
package com.ixvivan.biz.dialog

import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.DialogExitConfirmBinding
import com.ixvivan.common.dialog.BindingDialog

internal class ExitConfirmShowLambda(private val onConfirm: () -> Unit) : (BindingDialog<DialogExitConfirmBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<DialogExitConfirmBinding>) {
        dialog.layoutRes    = R.layout.dialog_exit_confirm
        dialog.widthPercent = 1f
        dialog.gravity      = Gravity.CENTER
        // Unlike the account-destroy dialog, this passes true for touch-outside while still
        // passing false to setCancelableFlag.
        dialog.setTouchOutsideCancelable(true)
        dialog.setCancelableFlag(false)
        dialog.onBound = ExitConfirmBindLambda(onConfirm)
    }
}
