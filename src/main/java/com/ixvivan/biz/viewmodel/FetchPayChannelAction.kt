package com.ixvivan.biz.viewmodel

class FetchPayChannelAction(
    private val viewModel: XHVipViewModel
) {

    /**
     * Returns raw channel names; FetchPayChannelSuccess maps them onto VipPayChannel.
     */
    suspend fun run() = viewModel.api.getVipPayChannel()
}
