/*
 * Configures a BindingDialog for the account-destroy layout, then installs
 * AccountDestroyBindLambda as onBound so that the buttons are wired once the binding exists.
 */
package com.ixvivan.biz.dialog

import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.DialogAccountDestroyBinding
import com.ixvivan.common.dialog.BindingDialog

internal class AccountDestroyShowLambda(private val onConfirm: () -> Unit) : (BindingDialog<DialogAccountDestroyBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<DialogAccountDestroyBinding>) {
        dialog.layoutRes     = R.layout.dialog_account_destroy
        dialog.widthPercent  = 1f
        dialog.gravity       = Gravity.CENTER
        // Both calls pass false, whereas the exit-confirm dialog passes true to
        // setTouchOutsideCancelable.
        dialog.setTouchOutsideCancelable(false)
        dialog.setCancelableFlag(false)
        dialog.onBound = AccountDestroyBindLambda(onConfirm)
    }
}
