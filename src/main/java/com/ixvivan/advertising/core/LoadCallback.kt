package com.ixvivan.advertising.core

import com.bytedance.sdk.openadsdk.TTClientBidding

/**
 * 广告加载结果回调。
 *
 * @param TAd 广告 SDK 对象类型
 */
internal interface LoadCallback<TAd : Any> {
    /**
     * The loaded ad is typed as TTClientBidding, not TAd.
     */
    fun onAdLoaded(ad: TTClientBidding)
    fun onError(code: Int, errMsg: String)
}
