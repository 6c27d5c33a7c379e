/*
 * Wires the exit-confirm dialog's buttons after binding; here the confirm view is tvConfirm rather
 * than tvSure, and only that view receives onConfirm.
 */
package com.ixvivan.biz.dialog

import android.app.Dialog
import app.click.DialogCloseClickListener
import app.click.DialogDismissClickListener
import com.ixvivan.biz.databinding.DialogExitConfirmBinding

internal class ExitConfirmBindLambda(private val onConfirm: () -> Unit) :
    (DialogExitConfirmBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogExitConfirmBinding, dialog: Dialog?) {
        binding.tvConfirm.setOnClickListener(DialogDismissClickListener(onConfirm, dialog, 2))
        // Both listeners share the same dialog and the value 2.
        binding.tvCancel.setOnClickListener(DialogCloseClickListener(dialog, 2))
    }
}
