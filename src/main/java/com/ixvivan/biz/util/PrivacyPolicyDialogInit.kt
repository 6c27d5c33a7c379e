package com.ixvivan.biz.util

import android.content.Context
import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.common.dialog.BindingDialog

private class PrivacyPolicyDialogInit(
    private val context: Context,
    private val onConfirm: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : (BindingDialog) -> Unit {
    override fun invoke(bd: BindingDialog) {
        bd.apply {
            layoutRes = R.layout.dialog_privacy_policy
            gravity = Gravity.CENTER
            dimAmount = 1.0f
            // Both flags off, so the dialog is left open until a button is chosen.
            isCancelable = false
            isCanceledOnTouchOutside = false
            // onConfirm is passed as onAgree and onCancel as onDisagree, in that order.
            onBound = PrivacyPolicyDialogContent(context, onConfirm, onCancel)
        }
    }
}
