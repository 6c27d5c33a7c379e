/*
 * Wires the app-update dialog's buttons after binding: the tvSure listener receives onConfirm and
 * the tvCancel listener does not, and both carry the dialog with the value 1.
 */
package com.ixvivan.biz.dialog

import android.app.Dialog
import app.click.DialogCloseClickListener
import app.click.DialogDismissClickListener
import com.ixvivan.biz.databinding.DialogAppUpdateBinding

internal class AppUpdateBindLambda(private val onConfirm: () -> Unit) :
    (DialogAppUpdateBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogAppUpdateBinding, dialog: Dialog?) {
        binding.tvCancel.setOnClickListener(DialogCloseClickListener(dialog, 1))
        binding.tvSure.setOnClickListener(DialogDismissClickListener(onConfirm, dialog, 1))
    }
}
