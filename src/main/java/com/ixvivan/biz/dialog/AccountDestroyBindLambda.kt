/*
 * Attaches click listeners to the account-destroy dialog's bound views, so that only the tvSure
 * button is handed onConfirm.
 */
package com.ixvivan.biz.dialog

import android.app.Dialog
import app.click.DialogCloseClickListener
import app.click.DialogDismissClickListener
import com.ixvivan.biz.databinding.DialogAccountDestroyBinding

internal class AccountDestroyBindLambda(private val onConfirm: () -> Unit) :
    (DialogAccountDestroyBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogAccountDestroyBinding, dialog: Dialog?) {
        binding.tvSure.setOnClickListener(DialogDismissClickListener(onConfirm, dialog, 0))
        // Cancel gets no callback, and both listeners share the same dialog and the value 0.
        binding.tvCancel.setOnClickListener(DialogCloseClickListener(dialog, 0))
    }
}
