package com.ixvivan.biz.data

/**
 * @description: 订单响应对象
 */
data class OrderData(
    val orderNo: String? = "",             // 订单编号
    val productName: String? = "",   // 商品名称
    val productType: String? = "",   // 商品类型
    val money: String? = "",             // 支付金额
    val payWay: String? = "",             // 支付渠道
    val status: String? = "",           // 订单状态
    val statusDesc: String? = "", // 状态文本
    val refundStatus: String? = "", // 退款状态
    val refundStatusDesc: String? = "", // 退款状态文本
    val refundedAmount: String? = "", // 已退款金额
    val payTime: String? = null,     // 支付时间
    val createTime: String? = "", // 创建时间
)
