/*
 * Forwards an untyped list to a VipGoodsAdapter, casting it to a list of VipGoodsWrapper.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.data.VipGoodsWrapper

private class VipGoodsSubmitter(private val adapter: VipGoodsAdapter) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(list as List<VipGoodsWrapper>)
    }
}
