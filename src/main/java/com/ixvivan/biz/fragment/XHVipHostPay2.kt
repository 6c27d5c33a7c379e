/*
 * Payment failure callback that passes the error message to the host for display.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.viewmodel.XHVipViewModel

internal class XHVipHostPay2(
    private val host: XHVipHost<XHVipViewModel>,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        host.showPayError(msg)
    }
}
