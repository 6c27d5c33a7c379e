package com.ixvivan.biz.data

/**
 * 会员商品数据
 * @param id 商品id
 * @param name 商品标题
 * @param subtitle 副标题
 * @param cornerTag 角标
 * @param cover 封面
 * @param description 商品描述
 * @param productType 商品类型
 * @param platform 销售平台
 * @param price 售价
 * @param originalPrice 原价/划线价
 * @param appleProductId 苹果内购产品ID
 * @param sort 排序
 * @param isFlashSale 是否限时特惠
 * @param flashSaleEndTime 限时特惠结束时间
 * @param discountPrice 限时特惠预计使用最终价格
 * @param isDefaultSelected 是否默认选中
 * @param isRefundable 是否支持退款
 * @param benefits 权益列表
 */

data class VipGoodsData(
    val id: Int? = 0,
    val name: String? = "",
    val subtitle: String? = "",
    val cornerTag: String? = "",
    val cover: String? = "",
    val description: String? = "",
    val productType: String? = "",
    val platform: String? = "",
    val price: String? = "",
    val originalPrice: String? = "",
    val appleProductId: String? = "",
    val sort: Int? = 0,
    val isFlashSale: Boolean? = false,
    val flashSaleEndTime: String? = null,
    val discountPrice: String? = null,
    val isDefaultSelected: Boolean? = false,
    val isRefundable: Boolean? = true,
    val benefits: List<VipBenefit>? = emptyList(),
)
