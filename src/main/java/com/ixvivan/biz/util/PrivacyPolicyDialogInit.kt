/*
 * Configures a BindingDialog for the privacy prompt: centered, fully dimmed, and with both
 * cancelable and canceledOnTouchOutside off. The views are filled later through onBound, which
 * receives the confirm and cancel callbacks.
 */
package com.ixvivan.biz.util

import android.content.Context
import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.DialogPrivacyPolicyBinding
import com.ixvivan.common.dialog.BindingDialog

internal class PrivacyPolicyDialogInit(
    private val context: Context,
    private val onConfirm: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : (BindingDialog<DialogPrivacyPolicyBinding>) -> Unit {
    override fun invoke(bd: BindingDialog<DialogPrivacyPolicyBinding>) {
        bd.apply {
            layoutRes = R.layout.dialog_privacy_policy
            gravity = Gravity.CENTER
            dimAmount = 1.0f
            cancelable = false
            canceledOnTouchOutside = false
            // The qualified this picks this class's context rather than any context reachable
            // through the BindingDialog receiver.
            onBound = PrivacyPolicyDialogContent(this@PrivacyPolicyDialogInit.context, onConfirm, onCancel)
        }
    }
}
