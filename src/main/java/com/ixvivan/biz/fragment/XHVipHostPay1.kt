/*
 * Payment success callback that hands control to the host's onPaySuccess.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.viewmodel.XHVipViewModel

internal class XHVipHostPay1(
    private val host: XHVipHost<XHVipViewModel>,
) : () -> Unit {
    override fun invoke() {
        host.onPaySuccess()
    }
}
