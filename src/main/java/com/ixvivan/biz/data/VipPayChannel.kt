/*
 * Lists the two payment channels: WeChat and Alipay.
 */
package com.ixvivan.biz.data

enum class VipPayChannel {
    WECHAT,
    ALIPAY
}
