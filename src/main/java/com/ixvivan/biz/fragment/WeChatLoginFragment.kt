/*
 * Shows a login screen whose button goes ahead only once the privacy agreement is accepted; the
 * acceptance flag is held in mViewModel.liveData as a Boolean. onFragmentCreated builds the
 * agreement text, wires the views and starts observing the flag, then sets the flag to false, so
 * the observer draws the checkbox. If login is tapped while the flag is unset, a dialog opens, and
 * confirming it sets the flag to true and continues. Both paths end in a toast, and no login is
 * performed.
 */
package com.ixvivan.biz.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.FragmentWechatLoginBinding
import com.ixvivan.biz.dialog.DialogLauncher
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.util.createPrivacyLink
import com.ixvivan.common.base.BaseVmFragment
import util.dp as dpPx
import util.dp as dpPxF
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.sdk.AppUtils
import app.ui.WeChatLoginClickListener
import viewmodel.ApiViewModel

/**
 * 微信登录Fragment
 *
 * mViewModel.liveData 表示是否同意协议。
 */
class WeChatLoginFragment : BaseVmFragment<FragmentWechatLoginBinding, ApiViewModel>() {

    companion object {
        /**
         * Lets outside click handlers reach the private login().
         */
        fun loginClicked(fragment: WeChatLoginFragment) = fragment.login()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setupPrivacyText()
        setupViews()
        // The observer is registered before false is assigned, so the box is first drawn unchecked
        // through updateCheckBox.
        observeAgreement()

        // 初始化为未同意状态
        mViewModel.liveData.value = false
    }

    private fun setupPrivacyText() {
        val tvPrivacy = mViewBinding.tvPrivacy
        // Without LinkMovementMethod, the clickable spans from createPrivacyLink would not respond
        // to taps.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // Clearing first stops repeated calls from appending the text twice.
        tvPrivacy.text = ""
        tvPrivacy.append("我已阅读并同意")
        tvPrivacy.append(
            createPrivacyLink(
                requireContext(),
                "《用户协议》",
                AdSwitchHelper.protocolData.userAgreement
            )
        )
        tvPrivacy.append("和")
        tvPrivacy.append(
            createPrivacyLink(
                requireContext(),
                "《隐私政策》",
                AdSwitchHelper.protocolData.privacyPolicy
            )
        )
    }

    private fun setupViews() {
        mViewBinding.ivLogo.setImageDrawable(
            requireContext().packageManager.getApplicationIcon(requireContext().applicationInfo)
        )

        mViewBinding.tvLogin.setOnClickListener(WeChatLoginClickListener(this, 0))

        // 切换协议同意状态
        mViewBinding.vCheck.setOnClickListener(WeChatLoginClickListener(this, 1))
    }

    private fun login() {
        // Only an explicit true counts as agreed; null or false leads to the dialog.
        if (mViewModel.liveData.value == true) {
            showWeChatUnsupported()
        } else {
            showNotAgreeDialog {
                showWeChatUnsupported()
            }
        }
    }

    private fun showNotAgreeDialog(onAgree: () -> Unit) {
        DialogLauncher(requireContext(), 3).show {
            // 在弹窗中同意后视为已勾选协议
            mViewModel.liveData.value = true
            onAgree()
        }
    }

    private fun showWeChatUnsupported() {
        AppUtils.showToast("未接入微信登录能力")
    }

    private fun observeAgreement() {
        mViewModel.liveData.observe(this) {
            updateCheckBox()
        }
    }

    private fun updateCheckBox() {
        val binding = mViewBinding
        if (mViewModel.liveData.value == true) {
            binding.vCheck.background = createCheckDrawable()
        } else {
            binding.vCheck.setBackgroundResource(R.drawable.background_login_wechat_privacy_check_normal)
        }
    }

    /**
     * 创建微信选中效果的 Drawable
     * 选中：偏灰描边 + 颜色圆点，无阴影
     */
    private fun createCheckDrawable(): Drawable {
        // Falls back to the given constant when the theme has no colorPrimary; the TypedArray is
        // recycled right after reading.
        val ta = requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
        val primaryColor = ta.getColor(0, 0xFF00FF00.toInt())
        ta.recycle()

        // 外圈描边
        val outer = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(12.dpPx, 12.dpPx)
            setStroke(0.75f.dpPxF, Color.parseColor("#A3A3A3"))
            setColor(Color.TRANSPARENT)
        }
        // 内圈填充
        val inner = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(7.5f.dpPxF, 7.5f.dpPxF)
            setColor(primaryColor)
        }
        // Centres layer 1, the 7.5dp dot, inside the 12dp ring.
        return LayerDrawable(arrayOf(outer, inner)).apply {
            setLayerGravity(1, android.view.Gravity.CENTER)
        }
    }

    /**
     * Comes from Koin's viewModel delegate and is resolved lazily on first access.
     */
    override val mViewModel: ApiViewModel by viewModel()
}
