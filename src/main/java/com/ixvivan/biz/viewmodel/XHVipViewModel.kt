package com.ixvivan.biz.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.data.VipProductType
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.common.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class XHVipViewModel(app: Application, private val api: XHApi) :
    BaseViewModel(app) {
    val goodsList = MutableLiveData<List<VipGoodsData>?>()
    val selectedGoods = MutableLiveData<VipGoodsData?>()
    val payChannels = MutableLiveData<List<VipPayChannel>?>()
    val selectedPayChannel = MutableLiveData<VipPayChannel?>()
    val agreementChecked = MutableLiveData(false)

    /** Combines goods + selection into a ready-to-render card wrapper list. */
    val goodsWrapperList = MediatorLiveData<List<VipGoodsWrapper>?>().apply {
        fun combine() {
            // Nothing is emitted until goods arrive; a selection change alone does not produce a
            // list.
            val goods = goodsList.value ?: return
            val selected = selectedGoods.value
            value = goods.mapIndexed { index, item ->
                VipGoodsWrapper(
                    type = "goods",
                    data = item,
                    index = index,
                    selectedIndex = if (item === selected) index else null
                )
            }
        }
        addSource(goodsList) { combine() }
        addSource(selectedGoods) { combine() }
    }

    fun fetchGoodsList(productType: VipProductType) {
        executeRequest(
            setLoading = true,
            block = { api.listVipGoods(productType.raw) }
        ).onSuccess { data ->
            val list = data ?: emptyList()
            goodsList.value = list
            // Picks the first item flagged isDefaultGoods, else the first item; an empty list
            // leaves the selection null.
            selectedGoods.value = list.firstOrNull { it.isDefaultGoods } ?: list.firstOrNull()
        }.onError { }
    }

    fun fetchPayChannel() {
        executeRequest(
            block = { api.listPayChannel() }
        ).onSuccess { data ->
            payChannels.value = data
            // Preselects the GOOGLE_PAY channel; without one the selection is null and pay() asks
            // the user to choose.
            selectedPayChannel.value = data?.find { it.channelCode == "GOOGLE_PAY" }
        }.onError { }
    }

    fun pay(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val goods = selectedGoods.value ?: return onFailure("请先选择商品")
        val channel = selectedPayChannel.value
        val channels = payChannels.value
        // The selected channel must still be in the current channel list; a selection left over
        // from an earlier fetch is rejected.
        if (channel == null || channels?.contains(channel) != true) {
            return onFailure(
                if (channels.isNullOrEmpty()) "暂无可用的支付渠道" else "请先选择支付方式"
            )
        }
        if (agreementChecked.value != true) return onFailure("请先阅读并勾选协议")

        viewModelScope.launch {
            val instalmentInfo = AdSwitchHelper.appConfig?.instalmentInfo
            // Prefers the first instalment entry with credit == true, else the first entry; null
            // when the config has no instalment list, and the tenor is then sent as null.
            val tenorData = instalmentInfo?.firstOrNull { it.credit == true } ?: instalmentInfo?.firstOrNull()
            val result = withContext(Dispatchers.Default) {
                api.ggPay(goods.goodsNo.orEmpty(), goods.primaryKey.orEmpty(), channel.channelNo.orEmpty(), false, tenorData?.tenorDays)
            }
            if (result.isFailure) {
                onFailure(result.exceptionOrNull()?.message ?: "请求失败")
                return@launch
            }
            val data = result.getOrNull()
            // A response without reliance cannot open the payment page, so it is treated as a
            // failure even when the request succeeded.
            if (data?.reliance.isNullOrEmpty()) {
                onFailure("支付信息获取失败")
                return@launch
            }

            UIService.instance.openUrlActivity(
                activity,
                getEndpoint("pay/result/${(goods.goodsNo.orEmpty() ?: "-")}/未支付/null/null"),
                data?.reliance.orEmpty(),
                data!!.dues!!.toDouble()
            )
            // Called right after the payment page is opened, before any payment result is known.
            onSuccess()
        }
    }
}
