/*
 * Carries an order number, pay way, payData string and nullable WechatPayParams.
 */
package com.ixvivan.biz.data

data class VipOrderData(
    val orderNo: String? = "",
    val payData: String? = "",//支付参数
    val wechatPayParams: WechatPayParams? = null,
    val payWay: String? = ""
)
