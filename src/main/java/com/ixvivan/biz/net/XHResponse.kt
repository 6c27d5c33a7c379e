/*
 * Generic envelope pairing a result code and an optional message with a nullable typed payload.
 */
package com.ixvivan.biz.net

data class XHResponse<T>(

    var code: Int = 0,
    var msg: String? = "",

    var data: T?
)
