package com.ixvivan.biz.data.request

/**
 * 单条埋点事件。
 *
 * - [eventTimeMs] 事件发生时刻（毫秒时间戳）
 * - [properties] 事件扩展属性，可为空
 */
data class TrackEventItem(
    val eventId: String,
    val eventType: String,
    val eventTime: String,
    val eventTimeMs: Long,
    val seq: Long,
    val properties: Map<String, Any?>? = null
)
