package com.ixvivan.biz.fragment

/**
 * Wraps the adapter's submitList as a plain function taking a list of any element type.
 */
private class VipGoodsSubmitter(private val adapter: VipGoodsAdapter) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        adapter.submitList(list)
    }
}
