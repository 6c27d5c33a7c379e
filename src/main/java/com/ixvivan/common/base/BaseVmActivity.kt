/*
 * Ties an activity's loading UI to its view model's page state: LOADING shows the loading
 * indicator with the state's message, and every other state dismisses it.
 */
package com.ixvivan.common.base

import androidx.viewbinding.ViewBinding

/**
 * 继承并拉上 [BaseActivity]，同时在其中全自动在其中关联 mViewModel 观察其核心流生命周期管道，起点实现统一分析观察点化整合成内部不需要开发者顾虑。
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {
    abstract val mViewModel: VM

    /**
     * 状态层公共系统的触接处理回调拦截调度
     */
    private fun dispatchPageState(pageState: PageState?) {
        pageState?.let {
            when (it.type) {
                PageStateType.LOADING -> showLoading(it.msg)
                PageStateType.ERROR -> dismissLoading()
                else -> dismissLoading()
            }
        }
    }

    /**
     * 部署事件接驳锚定
     */
    override fun initPageStateListener() {
        // Observing with the activity as owner stops updates once it is destroyed.
        mViewModel.mPageState.observe(this, ::dispatchPageState)
    }

}
