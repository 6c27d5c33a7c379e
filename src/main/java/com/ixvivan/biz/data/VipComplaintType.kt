/*
 * Lists VIP complaint categories, each enum constant carrying a fixed Chinese display label.
 */
package com.ixvivan.biz.data

enum class VipComplaintType(val label: String) {
    NOT_RECEIVED("权益未到账"),
    CHARGE_ABNORMAL("扣款异常"),
    AUTO_RENEW_ISSUE("自动续费问题"),
    ORDER_ISSUE("订单问题"),
    FUNCTION_ISSUE("功能问题"),
    REFUND_REQUEST("退款申请"),
    OTHER("其他问题")
}
