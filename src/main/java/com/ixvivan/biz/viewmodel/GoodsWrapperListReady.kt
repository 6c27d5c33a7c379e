package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.VipGoodsData

class GoodsWrapperListReady(
    private val callback: () -> Unit
) : (List<VipGoodsData>?) -> Unit {

    /**
     * The list is ignored; any change just triggers a recombine.
     */
    override fun invoke(list: List<VipGoodsData>?) {
        callback.invoke()
    }
}
