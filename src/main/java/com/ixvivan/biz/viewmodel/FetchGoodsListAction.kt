package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.VipProductType

class FetchGoodsListAction(
    private val viewModel: XHVipViewModel,
    private val productType: VipProductType
) {

    /**
     * Sends the fixed platform string "ANDROID" and the enum constant's name as the product type,
     * so renaming a constant changes the request.
     */
    suspend fun run() = viewModel.api.getVipGoodsList("ANDROID", productType.name)
}
