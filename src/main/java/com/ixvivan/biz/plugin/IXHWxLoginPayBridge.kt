package com.ixvivan.biz.plugin

/**
 * 微信授权登录 + 微信支付
 */
interface IXHWxLoginPayBridge {
}
