package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.VipGoodsData

class FetchGoodsListSuccess(
    private val viewModel: XHVipViewModel
) : (List<VipGoodsData>) -> Unit {

    /**
     * Replaces the whole list; an empty list clears earlier goods rather than keeping them.
     */
    override fun invoke(list: List<VipGoodsData>) {
        viewModel.goodsList.value = list
    }
}
