/*
 * Selects a new pay channel when a channel list arrives and the current one is unset or missing
 * from it; a null from selectDefaultChannel is passed straight to selectPayChannel.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.viewmodel.XHVipViewModel

internal class XHVipHostInitVipObserve2(
    private val host: XHVipHost<XHVipViewModel>,
) : (List<VipPayChannel>) -> Unit {
    override fun invoke(channels: List<VipPayChannel>) {
        val currentSelected = host.getViewModel().selectedPayChannel.value
        if (currentSelected == null || !channels.contains(currentSelected)) {
            host.getViewModel().selectPayChannel(host.selectDefaultChannel(channels))
        }
    }
}
