package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.data.VipPayChannel

class FetchPayChannelSuccess(
    private val viewModel: XHVipViewModel
) : (List<String>) -> Unit {

    override fun invoke(channelNames: List<String>) {

        val channels = mutableListOf<VipPayChannel>()

        // Unknown channel names are skipped
        channelNames.forEach {
            // valueOf throws on names with no matching constant, including case differences;
            // runCatching turns that into null.
            val channel = runCatching {
                VipPayChannel.valueOf(it)
            }.getOrNull()

            if (channel != null) {
                channels.add(channel)
            }
        }

        // toSet drops duplicate names while keeping first-seen order, e.g. [WX, ALI, WX] becomes
        // [WX, ALI].
        viewModel.payChannels.value = channels.toSet().toList()
    }
}
