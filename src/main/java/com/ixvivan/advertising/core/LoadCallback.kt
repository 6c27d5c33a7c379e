/*
 * Receives one ad load's outcome: a TTClientBidding ad or an error.
 */
package com.ixvivan.advertising.core

import com.bytedance.sdk.openadsdk.TTClientBidding

/**
 * 广告加载结果回调。
 */
interface LoadCallback {
    fun onLoaded(ad: TTClientBidding)
    fun onError(code: Int, errMsg: String)
}
