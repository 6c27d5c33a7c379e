/*
 * Fragment counterpart of the activity version: observes the view model's page state, showing the
 * loading indicator with its message for LOADING and dismissing it for any other state.
 */
package com.ixvivan.common.base

import androidx.viewbinding.ViewBinding

/**
 * 等同为针对 Fragment，挂落进 [BaseFragment] 并且兼带其关联更新 UI 状况机绑定的对应生命周期验证点组合！
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : com.ixvivan.common.base.BaseViewModel> : com.ixvivan.common.base.BaseFragment<VB>() {
    abstract val mViewModel: VM

    /**
     * 状态层公共系统的触接处理回调拦截调度
     */
    private fun dispatchPageState(pageState: PageState?) {
        // A null state changes nothing.
        pageState?.let {
            when (it.type) {
                PageStateType.LOADING -> showLoading(it.msg)
                PageStateType.ERROR -> dismissLoading()
                else -> dismissLoading()
            }
        }
    }

    override fun initPageStateListener() {
        mViewModel.mPageState.observe(this, ::dispatchPageState)
    }
}
