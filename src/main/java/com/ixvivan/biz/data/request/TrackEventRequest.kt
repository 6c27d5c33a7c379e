package com.ixvivan.biz.data.request

/**
 * 埋点批量上报请求体。
 *
 * - [deviceModel] 设备型号
 * - [osVersion] 系统版本
 */
data class TrackEventRequest(
    val deviceModel: String,
    val osVersion: String,
    val events: List<TrackEventItem>
)
