package com.ixvivan.biz.data

/**
 * A missing amount defaults to null, while the other numeric fields default to zero.
 */
data class VipBenefit(
    val benefitType: String? = "", // 权益类型
    val currencyCode: String? = "", // 货币代码
    val memberType: Int? = 0, // 会员类型
    val durationDays: Int? = 0, // 持续天数
    val bizId: String? = "", // 权益ID
    val amount: Double? = null // 金额
)
