/*
 * Account management screen: each of the two text views gets a click listener built from this
 * fragment and an integer code, and the companion functions let outside callers reach the private
 * handlers, which either open a dialog or just touch the ViewModel.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import app.ui.AccountManagerClickListener
import com.ixvivan.biz.databinding.FragmentAccountManagerBinding
import com.ixvivan.biz.dialog.DialogLauncher
import com.ixvivan.common.base.BaseVmFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AppViewModel

/**
 * 账号管理页面。
 */
class AccountManagerFragment : BaseVmFragment<FragmentAccountManagerBinding, AppViewModel>() {

    /**
     * The Koin delegate is lazy, so the handlers' bare access to this property is what resolves
     * the ViewModel.
     */
    override val mViewModel: AppViewModel by viewModel()

    private fun showAccountDestroyDialog() {
        DialogLauncher(requireContext(), 0).show {
            // 仅访问 ViewModel
            mViewModel.javaClass
        }
    }

    private fun onZxClick() {
        // 仅访问 ViewModel
        mViewModel.javaClass
    }

    private fun onBackClick() {
        onToolbarBackPress()
    }

    private fun onDestroyClick() {
        showAccountDestroyDialog()
    }

    companion object {
        fun handleDestroyClick(fragment: AccountManagerFragment) = fragment.onDestroyClick()

        fun handleZxClick(fragment: AccountManagerFragment) = fragment.onZxClick()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.apply {
            // tvZx is tagged with code 1 and tvLogout with code 0, and both listeners hold this
            // fragment.
            tvZx.setOnClickListener(AccountManagerClickListener(this@AccountManagerFragment, 1))
            tvLogout.setOnClickListener(AccountManagerClickListener(this@AccountManagerFragment, 0))
        }
    }
}
