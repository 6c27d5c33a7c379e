/*
 * Picks a default goods item when a goods list arrives and nothing is selected yet, so later
 * emissions keep the current choice; if findGoodsData returns null, nothing is selected.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.viewmodel.XHVipViewModel

internal class XHVipHostInitVipObserve1(
    private val host: XHVipHost<XHVipViewModel>,
) : (List<VipGoodsData>) -> Unit {
    override fun invoke(goodsList: List<VipGoodsData>) {
        if (host.getViewModel().selectedGoods.value == null) {
            val defaultGoods = host.findGoodsData(goodsList)
            if (defaultGoods != null) {
                host.getViewModel().onGoodsSelected(defaultGoods)
            }
        }
    }
}
