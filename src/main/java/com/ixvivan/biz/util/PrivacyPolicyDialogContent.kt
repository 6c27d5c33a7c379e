/*
 * Fills the bound privacy dialog's views. The title shows the app's label, and the message mixes
 * plain text with two links whose targets come from AdSwitchHelper.protocolData. Each button gets
 * a DialogDismissClickListener that holds the dialog and a wrapper which calls its callback only
 * when the callback is set.
 */
package com.ixvivan.biz.util

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import app.click.DialogDismissClickListener
import com.ixvivan.biz.databinding.DialogPrivacyPolicyBinding

internal class PrivacyPolicyDialogContent(
    private val context: Context,
    private val onAgree: (() -> Unit)?,
    private val onDisagree: (() -> Unit)?
) : (DialogPrivacyPolicyBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogPrivacyPolicyBinding, dialog: Dialog?) {
        binding.tvTitle.text = "欢迎使用\n${context.packageManager.getApplicationLabel(context.applicationInfo)}"
        binding.tvMessage.apply {
            setLineSpacing(8f, 1f)
            // LinkMovementMethod is what makes clickable spans in the text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Setting the text first replaces any earlier content, and the appends that follow
            // build on it in order.
            text = "为了给您提供更全面的服务，我们将通过"
            // Inside apply, context is the TextView's own context
            append(createPrivacyLink(context, "《用户协议》", AdSwitchHelper.protocolData.userAgreement))
            append("和")
            append(createPrivacyLink(context, "《隐私政策》", AdSwitchHelper.protocolData.privacyPolicy))
            append("帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径。如您同意，请点击下方按钮开始接受我们的服务。")
        }
        binding.btnSubmit.setOnClickListener(DialogDismissClickListener(dialog, { onAgree?.invoke() }, 4))
        binding.tvDisagree.setOnClickListener(DialogDismissClickListener(dialog, { onDisagree?.invoke() }, 4))
    }
}
