/*
 * Holds the VIP purchase screen state as `LiveData`: the goods list, the selected goods, the pay
 * channels, the chosen channel and the agreement checkbox. `goodsWrapperList` recomputes the card
 * list whenever the goods or the selection change. `fetchGoodsList` and `fetchPayChannel` must
 * fill the lists before `pay` can pass its checks. `pay` validates the selection, the channel and
 * the agreement, ensures login, then creates an order. Outcomes are reported through the caller's
 * `onFailure`.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.sdk.AppUtils
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.data.VipProductType
import com.ixvivan.common.base.BaseViewModel
import kotlinx.coroutines.launch

class XHVipViewModel(app: Application, private val api: XHApi) :
    BaseViewModel(app) {
    val goodsList = MutableLiveData<List<VipGoodsData>?>()
    val selectedGoods = MutableLiveData<VipGoodsData?>()
    val payChannels = MutableLiveData<List<VipPayChannel>?>()
    val selectedPayChannel = MutableLiveData<VipPayChannel?>()
    /**
     * Starts unchecked, so `pay` fails until the UI sets it to true.
     */
    val agreementChecked = MutableLiveData(false)

    /** Combines goods + selection into a ready-to-render card wrapper list. */
    val goodsWrapperList = MediatorLiveData<List<VipGoodsWrapper>?>().apply {
        fun combine() {
            // Selection is matched by id. For example, goods ids [1, 2, 3] with selected id 2 give
            // wrappers marked [false, true, false]; a null selected id marks none.
            val selectedId = this@XHVipViewModel.selectedGoods.value?.id
            val goods = this@XHVipViewModel.goodsList.value ?: emptyList()
            value = goods.map { item ->
                VipGoodsWrapper(
                    goods = item,
                    isSelected = if (selectedId != null) item.id == selectedId else false
                )
            }
        }
        // The new value is ignored; any change just triggers a recombine.
        addSource(goodsList) { combine() }
        addSource(selectedGoods) { combine() }
    }

    fun fetchGoodsList(productType: VipProductType) {
        executeRequest(
            showLoading = true,
            block = { api.getVipGoodsList("ANDROID", productType.name) }
        ).onSuccess { data ->
            val list = data ?: emptyList()
            // `goodsList` is set before `selectedGoods`, so the wrapper list recombines twice, and
            // the first pass still uses the previous selection.
            goodsList.value = list
            // Picks the first item flagged isDefaultSelected, else the first item; an empty list
            // leaves the selection null.
            selectedGoods.value = list.firstOrNull { it.isDefaultSelected == true } ?: list.firstOrNull()
        }.onError {
            AppUtils.showToast(it.errorMessage.orEmpty())
        }
    }

    /**
     * Does not check that the goods item belongs to `goodsList`; an id not in the list leaves
     * every card unselected.
     */
    fun onGoodsSelected(goods: VipGoodsData) {
        selectedGoods.value = goods
    }

    fun selectPayChannel(channel: VipPayChannel?) {
        selectedPayChannel.value = channel
    }

    fun fetchPayChannel() {
        executeRequest(
            // Returns raw channel names, mapped onto VipPayChannel below.
            block = { api.getVipPayChannel() }
        ).onSuccess { channelNames ->
            val channels = mutableListOf<VipPayChannel>()
            // Unknown channel names are skipped
            channelNames.forEach {
                val channel = runCatching {
                    // `valueOf` throws for a name that is not an enum constant; `runCatching`
                    // turns that into null.
                    VipPayChannel.valueOf(it)
                }.getOrNull()
                if (channel != null) {
                    channels.add(channel)
                }
            }
            // `toSet` keeps first-occurrence order, so ["ALIPAY", "WECHAT", "ALIPAY"] becomes
            // [ALIPAY, WECHAT]; `selectedPayChannel` is not reset here.
            payChannels.value = channels.toSet().toList()
        }.onError {
            AppUtils.showToast(it.errorMessage.orEmpty())
        }
    }

    fun pay(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // `return onFailure(...)` calls the callback and then leaves `pay`.
        val goods = selectedGoods.value ?: return onFailure("请先选择商品")
        val channel = selectedPayChannel.value
        val channels = payChannels.value
        // The chosen channel must also be in the current list, so a channel that a later fetch
        // dropped is rejected.
        if (channel == null || channels?.contains(channel) != true) {
            return onFailure(
                if (channels.isNullOrEmpty()) "暂无可用的支付渠道" else "请先选择支付方式"
            )
        }
        if (agreementChecked.value != true) return onFailure("请先阅读并勾选协议")

        viewModelScope.launch {
            // Loading is shown only when no token exists, since that is when `ensureLogin` may
            // have to do real work; it is cleared afterwards whatever the login result.
            val hasToken = UserManager.hasToken()
            if (!hasToken) setStateLoading()
            val loginSuccess = UserManager.ensureLogin()
            if (!hasToken) setStateNormal()
            if (!loginSuccess) {
                onFailure.invoke("请先登录")
                return@launch
            }
            executeRequest(true) {
                api.createVipOrder(
                    mapOf(
                        "payWay" to channel.name,
                        "productId" to (goods.id ?: 0)
                    )
                )
            }.onSuccess {
                // Channels other than WECHAT and ALIPAY do nothing after the order is created.
                when (channel) {
                    VipPayChannel.WECHAT -> {
                        // 微信支付
                        onFailure.invoke("微信支付通道未注册")
                    }
                    VipPayChannel.ALIPAY -> {
                        // 支付宝支付
                        onFailure.invoke("支付宝支付通道未注册")
                    }
                }
            }.onError {
                // Errors reuse onFailure to show the message.
                onFailure.invoke(it.errorMessage.orEmpty())
            }
        }
    }
}
