package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.VipGoodsData

class GoodsWrapperSelected(
    private val callback: () -> Unit
) : (VipGoodsData?) -> Unit {

    /**
     * Ignores the value; the callback rereads selectedGoods itself.
     */
    override fun invoke(data: VipGoodsData?) {
        callback.invoke()
    }
}
