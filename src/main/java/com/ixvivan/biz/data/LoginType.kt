/*
 * Login channels; value holds each channel's lowercase string form.
 */
package com.ixvivan.biz.data

enum class LoginType(val value: String) {
    QQ("qq"),
    WECHAT("wechat")
}
