/*
 * Feedback screen: commit rejects empty input with a toast; otherwise it shows a loading dialog
 * for two seconds, then toasts success and navigates back.
 */
package com.ixvivan.biz.fragment

import android.content.Context
import com.hjq.permissions.ActivityStarter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.sdk.AppUtils
import com.ixvivan.biz.databinding.FragmentFeedBackBinding
import com.ixvivan.common.base.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 意见反馈页面
 */
class FeedBackFragment : BaseFragment<FragmentFeedBackBinding>() {

    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(FeedBackFragment::class.java)
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    private fun initViews() {
        mViewBinding.baseTitle.setTitle("意见反馈")
        mViewBinding.tvCommit.setOnClickListener { commit() }
    }

    fun commit() {
        val content = mViewBinding.etContent.text
        // The check is on the raw editable text, so input made only of spaces passes.
        if (content.isEmpty()) {
            AppUtils.showToast("请输入您的建议或意见")
            return
        }
        // lifecycleScope cancels the coroutine if the fragment is destroyed during the delay, and
        // then the dismissal, the toast and the back navigation are skipped.
        lifecycleScope.launch {
            showLoading("提交中...")
            delay(2000)
            dismissLoading()
            AppUtils.showToast("已提交")
            onToolbarBackPress()
        }
    }

}
