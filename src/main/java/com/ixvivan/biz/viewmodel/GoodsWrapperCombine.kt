package com.ixvivan.biz.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.ixvivan.biz.data.VipGoodsWrapper

class GoodsWrapperCombine(
    private val viewModel: XHVipViewModel,
    private val result: MediatorLiveData<List<VipGoodsWrapper>>
) : () -> Unit {

    /**
     * Reads both sources fresh each time, so it is correct whichever one fired.
     */
    override fun invoke() {

        val selectedGoods = viewModel.selectedGoods.value

        // With no selection every wrapper is unselected, even items whose id is null.
        val selectedId = selectedGoods?.id

        // A goodsList not yet loaded yields an empty result rather than null.
        val goodsList = viewModel.goodsList.value ?: emptyList()

        result.value = goodsList.map { item ->
            VipGoodsWrapper(
                data = item,
                isSelected = if (selectedId != null) item.id == selectedId else false
            )
        }
    }
}
