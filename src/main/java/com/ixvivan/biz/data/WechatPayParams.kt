/*
 * Holds payment parameters from appId through sign as nullable strings, each defaulting to empty.
 */
package com.ixvivan.biz.data

data class WechatPayParams(
    val appId: String? = "",
    val partnerId: String? = "",
    val prepayId: String? = "",
    val packageValue: String? = "",
    val nonceStr: String? = "",
    val timeStamp: String? = "",
    val sign: String? = ""
)
