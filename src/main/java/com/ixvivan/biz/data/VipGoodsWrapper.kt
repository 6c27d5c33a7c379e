/*
 * Pairs one VipGoodsData item with a flag marking whether it is selected.
 */
package com.ixvivan.biz.data

data class VipGoodsWrapper(
    val goods: VipGoodsData,
    val isSelected: Boolean
)
