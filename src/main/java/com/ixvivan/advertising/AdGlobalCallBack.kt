/*
 * Every callback is keyed by ad type and code id. Implementers must override the eight abstract
 * events, while the last four default to doing nothing.
 */
package com.ixvivan.advertising

/**
 * 全局广告事件回调：各类广告的加载、展示、点击、关闭等事件统一回调到这里。
 */
interface AdGlobalCallBack {

    enum class AdType { NATIVE, INTERSTITIAL, REWARD, SPLASH, BANNER }

    fun onAdLoad(adType: AdType, codeId: String)
    fun onAdLoadFailed(adType: AdType, codeId: String)
    /**
     * Only onAdShow carries adInfo, and it may be null.
     */
    fun onAdShow(adType: AdType, codeId: String, adInfo: AdInfo?)
    fun onAdClick(adType: AdType, codeId: String)
    fun onAdClose(adType: AdType, codeId: String)
    fun onAdVideoComplete(adType: AdType, codeId: String)
    fun onAdReward(adType: AdType, codeId: String)
    fun onAdError(adType: AdType, codeId: String, errorMsg: String)

    fun onStart(adType: AdType, codeId: String) {}
    fun onShowFail(adType: AdType, codeId: String, errorMsg: String) {}
    fun onShowFromCache(adType: AdType, codeId: String) {}
    fun onAdDispatched(adType: AdType, codeId: String) {}
}
