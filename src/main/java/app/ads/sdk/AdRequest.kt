/*
 * Extends the SDK's AdSlot with extra mutable request fields, each starting as false, zero or null
 * until set.
 */
package app.ads.sdk

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType

/**
 * 广告请求参数（广告位 ID、数量、模板尺寸及其余请求字段）。
 */
class AdRequest : AdSlot() {
    var supportDeepLink = false
    var supportIconStyle = false
    var supportRenderControl = false
    var isAutoPlay = false
    var mutePlay = false
    var isExpress = false
    /**
     * Image size in pixels; the splash loader fills these with the container's pixel size while
     * the express size gets the dp equivalent.
     */
    var imageWidth = 0
    var imageHeight = 0
    var orientation = 0
    var nativeAdType = 0
    var slotType = 0
    var durationSlotType = 0
    var rewardAmount = 0
    var loadSeq = 0
    var adLoadSeq = 0
    var mediaExtra: String? = null
    var userId: String? = null
    var rewardName: String? = null
    var extraParams: String? = null
    var adId: String? = null
    var creativeId: String? = null
    var ext: String? = null
    var bidAdm: String? = null
    var userData: String? = null
    var primeSlotId: String? = null
    var primeRit: String? = null
    /**
     * The two id arrays start as null rather than empty.
     */
    var abTestIds: IntArray? = null
    var externalAbVid: IntArray? = null
    var adLoadType: TTAdLoadType? = null
    var loadType: TTAdLoadType? = null
    var mediationAdSlot: Any? = null
}
