/*
 * Global ad-event listener that acts only when an ad is shown, because every other callback is
 * empty. On each show it launches a coroutine in the supplied scope. That coroutine sends the ad
 * type name, the placement id and the AdInfo's SDK name, slot id and eCPM to two income reports,
 * one after the other.
 */
package com.ixvivan.biz.ad

import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.AdInfo
import com.ixvivan.biz.ChannelHelper
import com.ixvivan.biz.XHLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 全局广告事件回调 - 渠道后台上报
 *
 * 广告展示后自动上报收益数据到渠道统计，
 * 上报参数来源于 [AdInfo]（SDK 展示回调中获取的平台、广告位、eCPM）。
 */
class XHAdGlobalCallback(
    private val scope: CoroutineScope
) : AdGlobalCallBack {

    /**
     * Load, failure, click, close, completion, reward and error events are ignored here.
     */
    override fun onAdLoad(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdLoadFailed(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdClick(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdClose(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdVideoComplete(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdReward(adType: AdGlobalCallBack.AdType, codeId: String) {}
    override fun onAdError(adType: AdGlobalCallBack.AdType, codeId: String, errorMsg: String) {}

    override fun onAdShow(adType: AdGlobalCallBack.AdType, codeId: String, adInfo: AdInfo?) {
        scope.launch {
            // A null adInfo sends empty strings for the three AdInfo fields. The SDK name goes in
            // as channelId and the slot id as channelName.
            ChannelHelper.reportAdIncome(
                adType = adType.name,
                placementId = codeId,
                channelId = adInfo?.sdkName ?: "",
                channelName = adInfo?.slotId ?: "",
                level = adInfo?.ecpm ?: ""
            )
            // Runs after the channel report finishes, in the same coroutine, and uses the same
            // values.
            XHLib.adIncomeReport(
                type = adType.name,
                adPlacementId = codeId,
                adPlatform = adInfo?.sdkName ?: "",
                slotId = adInfo?.slotId ?: "",
                ecpm = adInfo?.ecpm ?: ""
            )
        }
    }
}
