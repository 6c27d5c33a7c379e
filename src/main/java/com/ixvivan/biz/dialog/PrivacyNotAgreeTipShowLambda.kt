/*
 * Configures the privacy tip as a full-width dialog anchored to the bottom with
 * SheetDialogAnimation, and passes host and onConfirm on to PrivacyNotAgreeTipBindLambda for
 * binding.
 */
package com.ixvivan.biz.dialog

import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.DialogPrivacyNotAgreeTipBinding
import com.ixvivan.common.dialog.BindingDialog

internal class PrivacyNotAgreeTipShowLambda(
    private val host: DialogLauncher,
    private val onConfirm: () -> Unit,
) : (BindingDialog<DialogPrivacyNotAgreeTipBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<DialogPrivacyNotAgreeTipBinding>) {
        dialog.layoutRes        = R.layout.dialog_privacy_not_agree_tip
        dialog.widthPercent     = 1f
        dialog.windowAnimations = R.style.SheetDialogAnimation
        // No cancelable calls are made, so those settings keep BindingDialog's defaults.
        dialog.gravity          = Gravity.BOTTOM
        dialog.onBound = PrivacyNotAgreeTipBindLambda(host, onConfirm)
    }
}
