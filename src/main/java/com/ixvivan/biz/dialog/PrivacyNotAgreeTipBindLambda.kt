package com.ixvivan.biz.dialog

import android.app.Dialog
import android.text.method.LinkMovementMethod
import app.click.DialogCloseClickListener
import app.click.DialogDismissClickListener
import com.ixvivan.biz.databinding.DialogPrivacyNotAgreeTipBinding
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.util.createPrivacyLink

internal class PrivacyNotAgreeTipBindLambda(
    private val host: DialogLauncher,
    private val onConfirm: () -> Unit,
) : (DialogPrivacyNotAgreeTipBinding, Dialog?) -> Unit {
    override fun invoke(b: DialogPrivacyNotAgreeTipBinding, dialog: Dialog?) {
        // LinkMovementMethod is needed so that the clickable spans in the appended links react to
        // taps.
        b.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Clearing the text first keeps a repeated bind from appending the sentence twice.
        b.tvContent.text = ""
        b.tvContent.append("我已阅读并同意")
        b.tvContent.append(createPrivacyLink(host.context, "《用户协议》", AdSwitchHelper.protocolData.userAgreement))
        b.tvContent.append("和")
        b.tvContent.append(createPrivacyLink(host.context, "《隐私政策》", AdSwitchHelper.protocolData.privacyPolicy))
        b.tvCancel.setOnClickListener(DialogCloseClickListener(dialog, 3))
        b.tvSure.setOnClickListener(DialogDismissClickListener(onConfirm, dialog, 3))
    }
}
