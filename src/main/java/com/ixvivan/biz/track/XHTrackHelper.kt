/*
 * Sends tracking events to the server in the background without making the caller wait. Each
 * report call first captures the event time, a random id and the next sequence number on the
 * calling thread, and logs the event. It then launches a coroutine that looks up XHApi through
 * Koin, wraps the event with the device model and OS version, and posts it. The result is only
 * logged, and runCatching keeps any failure from reaching the caller.
 */
package com.ixvivan.biz.track

import android.os.Build
import app.ads.sdk.Logger2
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.request.TrackEventItem
import com.ixvivan.biz.data.request.TrackEventRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * 埋点上报工具类
 *
 * 所有上报均走独立的 [CoroutineScope]（[SupervisorJob] + [Dispatchers.IO]），
 * 失败只打日志，不弹 Toast，不影响主线程，不阻断用户操作。
 *
 * seq 为进程级全局单调递增序号（[AtomicLong]），每次上报时自动分配，重启后从 0 重新累计。
 * eventTimeMs 在上报调用时刻采集。
 */
object XHTrackHelper {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later reports still run,
     * and the IO dispatcher carries the blocking network call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 进程内递增的上报序号 */
    private val seqCounter = AtomicLong(0)

    /**
     * 上报一条埋点事件
     *
     * @param eventType 事件类型
     * @param properties 事件属性字典
     */
    fun report(eventType: String, properties: Map<String, Any?>?) {
        // 在调用时刻采集时间与序号，保证按顺序调用时 seq 严格递增
        val eventTimeMs = System.currentTimeMillis()
        val eventId = UUID.randomUUID().toString()

        // 上报时间字符串，格式 yyyy-MM-dd'T'HH:mm:ss
        val eventTimeText =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(Date(eventTimeMs))

        // The counter starts at 0, so the first event gets seq 1. The increment is atomic, so
        // concurrent callers never share a number.
        val seq = seqCounter.incrementAndGet()
        val item = TrackEventItem(
            eventId      = eventId,
            eventType    = eventType,
            eventTime    = eventTimeText,
            eventTimeMs  = eventTimeMs,
            seq          = seq,
            properties   = properties,
        )

        Logger2.logInfo("XHTrackHelper >>> 上报: eventType=$eventType eventTimeMs=${item.eventTimeMs} seq=${item.seq} eventId=${item.eventId} properties=$properties")

        scope.launch {
            runCatching {
                // The API is looked up separately for each event inside the coroutine, so a lookup
                // failure lands in onFailure instead of throwing at the caller.
                val api = KoinJavaComponent.get<XHApi>(XHApi::class.java)
                val deviceModel = Build.MODEL

                val osVersion = "Android ${Build.VERSION.RELEASE}"

                val value = TrackEventRequest(
                    deviceModel,
                    osVersion,
                    listOf(item)
                )
                // The accepted and rejected counts of the returned value feed the success log.
                api.eventReport(value)
            }.onSuccess { info ->
                Logger2.logInfo("XHTrackHelper <<< 成功: eventType=$eventType accepted=${info.accepted} rejected=${info.rejected}")
            }.onFailure { e ->
                Logger2.logError("XHTrackHelper <<< 失败: eventType=$eventType ${e.message}")
            }
        }
    }

}
