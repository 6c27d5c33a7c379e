/*
 * Builds clickable link text and shows the privacy consent dialog through DialogFactory and
 * BaseDialog. One variant is bound here; the other is configured by PrivacyPolicyDialogInit.
 */
package com.ixvivan.biz.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.fragment.app.FragmentActivity
import com.ixvivan.biz.BuildConfig
import com.ixvivan.biz.R
import com.ixvivan.biz.databinding.DialogPrivacyPolicyBinding
import com.ixvivan.common.dialog.BaseDialog
import app.risk.PrivacyLinkSpan
import dialogs.DialogFactory

/**
 * 将整段文本设置为指向 url 的链接
 */
fun createPrivacyLink(context: Context, text: String, url: String): SpannableString {
    val spannable = SpannableString(text)
    // The span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
    // either end outside the link.
    spannable.setSpan(PrivacyLinkSpan(context, url, text), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * 隐私政策对话框（同意/拒绝）
 */
fun showPrivacyPolicyDialog(
    context: Context,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) {
    // Binding happens in onBound, so the views are filled only once the dialog inflates its
    // layout.
    val bindingDialog = DialogFactory.createDialog<DialogPrivacyPolicyBinding> {
        layoutRes = R.layout.dialog_privacy_policy
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // pressed-link background.
        onBound = { binding, dialog ->
        binding.tvMessage.text = createPrivacyLink(
            context,
            context.getString(R.string.policy_content_1),
            BuildConfig.USER_PRIVACY
        )
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.highlightColor = android.graphics.Color.TRANSPARENT
        binding.btnSubmit.setOnClickListener {
            // The dialog is dismissed before onAgree runs; if dialog is null, only the callback
            // runs.
            dialog?.dismiss()
            onAgree()
        }
        binding.tvDisagree.setOnClickListener {
            dialog?.dismiss()
            onDisagree()
        }
        binding.tvDisagree.text = context.getString(R.string.policy_disagree)
        }
    }
    // The context must be a FragmentActivity, or the cast throws.
    BaseDialog.show(context as FragmentActivity, bindingDialog)
}

/**
 * 隐私政策弹窗：标题、带《用户协议》《隐私政策》链接的说明，同意 / 不同意
 */
object PrivacyPolicyUtil {
    fun show(activity: FragmentActivity, onAgree: () -> Unit, onDisagree: () -> Unit) {
        // Takes the activity directly, so no cast is needed.
        BaseDialog.show(activity, DialogFactory.createDialog(PrivacyPolicyDialogInit(activity, onAgree, onDisagree)))
    }
}
