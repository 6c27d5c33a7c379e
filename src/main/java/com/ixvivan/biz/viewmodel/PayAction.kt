package com.ixvivan.biz.viewmodel

import android.app.Activity
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipPayChannel

class PayAction(
    private val viewModel: XHVipViewModel,
    private val onLoginRequired: (String) -> Unit,
    private val channel: VipPayChannel,
    private val goodsData: VipGoodsData,
    private val activity: Activity,
    private val onSuccessCallback: () -> Unit
) {

    suspend fun run() {

        // The loading state wraps ensureLogin only when no token exists, so an already logged-in
        // user sees no spinner here.
        val hasToken = UserManager.hasToken()

        if (!hasToken) viewModel.setStateLoading()

        val loginSuccess = UserManager.ensureLogin()

        // Reset before checking the result so loading never stays on after a failed login.
        if (!hasToken) viewModel.setStateNormal()

        if (!loginSuccess) {
            onLoginRequired.invoke("请先登录")
            return
        }

        viewModel.executeRequest(true) {
            viewModel.api.createVipOrder(
                mapOf(
                    "payWay" to channel.name,
                    "productId" to (goodsData.id ?: 0)
                )
            )
        }.onSuccess {
            // Channels other than WX and ALI do nothing after the order is created.
            when (channel) {

                VipPayChannel.WX -> {

                    // 微信支付
                    onLoginRequired.invoke("微信支付通道未注册")
                }

                VipPayChannel.ALI -> {

                    // 支付宝支付
                    onLoginRequired.invoke("支付宝支付通道未注册")
                }

                else -> {}
            }

        }.onError {
            // Errors reuse onLoginRequired to show the message.
            onLoginRequired.invoke(it.errorMessage)
        }
    }
}
