package com.ixvivan.biz.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.ixvivan.biz.BuildConfig
import com.ixvivan.biz.R
import com.ixvivan.biz.databinding.DialogPrivacyPolicyBinding
import com.ixvivan.common.dialog.BaseDialog
import registry.AdRegistry
import widget.LinkSpan

/**
 * 将整段文本设置为指向 url 的链接
 */
fun createPrivacyLink(context: Context, text: String, url: String): SpannableString {
    val spannable = SpannableString(text)
    // The span covers the whole text (0 to length), so any tap on it opens the URL.
    spannable.setSpan(LinkSpan(context, url, text), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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
    val dialogConfig = AdRegistry.createDialog { dialog ->
        val binding = DialogPrivacyPolicyBinding.inflate(LayoutInflater.from(context))
        binding.tvContent.text = createPrivacyLink(
            context,
            context.getString(R.string.policy_content_1),
            BuildConfig.USER_PRIVACY
        )
        // Without LinkMovementMethod, clickable spans in a TextView ignore taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Transparent highlight avoids a colored flash over the whole paragraph when the link is
        // pressed.
        binding.tvContent.highlightColor = android.graphics.Color.TRANSPARENT
        binding.btnOk.setOnClickListener {
            // The dialog closes before the callback so the callback can start other UI without
            // this dialog on top.
            dialog.close()
            onAgree()
        }
        binding.btnCancel.setOnClickListener {
            dialog.close()
            onDisagree()
        }
        binding.btnCancel.text = context.getString(R.string.policy_disagree)
        binding
    }
    // The cast throws unless context is a FragmentActivity.
    BaseDialog.showInActivity(context as FragmentActivity, dialogConfig)
}
