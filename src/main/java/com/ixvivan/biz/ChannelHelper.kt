/*
 * Supplies distribution and device data for request headers and analytics. getChannel reads a
 * channel name from a JSON comment in the installed APK and falls back to manifest meta-data.
 * getOaid resolves the OAID from a memory cache, then the persisted "sp_oaid" value, then the SDK.
 * reportAdIncome turns an ad revenue callback into an "ad_ecpm" tracking event on the IO
 * dispatcher.
 */
package com.ixvivan.biz

import android.content.Context
import android.text.TextUtils
import app.ads.sdk.Logger2
import com.ixvivan.common.utils.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import com.ixvivan.biz.track.XHTrackHelper
import tools.ApkReader
import java.io.File
import java.util.HashMap

object ChannelHelper {

    /** 调试开关，由 Application 初始化时赋值 */
    var debugEnabled: Boolean = true

    /** 缓存 OAID，避免每次请求重复读取 */
    var cachedOaid: String = ""

    /**
     * level is parsed as the ecpm value, so "12.5" becomes 12.5f and a non-numeric string becomes
     * 0.0f. channelName is sent as the source name and adType as the ad level.
     */
    suspend fun reportAdIncome(
        level: String,
        adType: String,
        placementId: String,
        channelId: String,
        channelName: String,
    ) = withContext(Dispatchers.IO) {
        adIncomeReport(
            sourceName = channelName,
            placementId = placementId,
            adLevelName = adType,
            channelId = channelId,
            level = level.toFloatOrNull() ?: 0.0f,
        )
    }

    /**
     * 从 APK 读取渠道号
     * 无有效渠道时从 AndroidManifest meta-data 读取 UMENG_CHANNEL
     */
    fun getChannel(context: Context): String {
        var channel: String? = null
        // Any failure reading applicationInfo gives a null path, which skips the APK step.
        val apkPath = runCatching { context.applicationInfo?.sourceDir }.getOrNull()
        if (!TextUtils.isEmpty(apkPath)) {
            val file = File(apkPath!!)
            // The APK comment is expected to be a JSON object of string values. A JSONException is
            // printed and leaves channelMap null, so the meta-data fallback applies.
            val channelMap = try {
                ApkReader.readComment(file)?.let {
                    val jsonObject = JSONObject(it)
                    val iterator = jsonObject.keys()
                    val map = HashMap<String, String>()
                    while (iterator.hasNext()) {
                        val next = iterator.next().toString()
                        map[next] = jsonObject.getString(next)
                    }
                    map
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            channel = channelMap?.let {
                val channelInfo = it["channel"]
                it.remove("channel")
                Pair(channelInfo, it)
            }?.first as String?
        }
        if (channel.isNullOrEmpty()) {
            channel = Logger2.metaData(context, "UMENG_CHANNEL")
        }
        // The result is lowercased and never null: a comment {"channel":"Store"} yields "store",
        // and no channel anywhere yields an empty string.
        return channel?.lowercase() ?: ""
    }

    /** 是否为有效 OAID（过滤掉 null、空串、全 0、全连字符等无效值） */
    fun isValidOaid(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        // A value is valid only if it has at least one character other than '0' or '-', so
        // "0000-0000" is rejected and "0a-1" is accepted.
        return value.any { it != '0' && it != '-' }
    }

    /**
     * 获取 OAID（带缓存）
     * 流程：内存缓存 → 本地持久化缓存 → SDK 读取（超时 5s）
     */
    suspend fun getOaid(context: Context): String {
        val appContext=context.applicationContext
        // 优先返回内存缓存
        if (isValidOaid(cachedOaid)) return cachedOaid
        // 内存缓存为空时，读取持久化缓存
        val saved = KeyValueStore.get().getString("sp_oaid", "") as String
        if (isValidOaid(saved)) {
            cachedOaid = saved
            return cachedOaid
        }
        // After 5 seconds, or when the SDK returns null, the memory cache is used if it holds a
        // valid value; otherwise an empty string is returned.
        return withTimeoutOrNull(5_000L) {
            XHLib.getOaID(appContext)
        } ?: run {
            if (isValidOaid(cachedOaid)) cachedOaid else ""
        }
    }

}

private fun adIncomeReport(
    sourceName: String,
    placementId: String,
    adLevelName: String,
    channelId: String,
    level: Float,
) {
    // A numeric id and its display name map to the same label, and any other id is reported with
    // an empty adChannel.
    val adChannel = when (channelId) {
        "2", "乐游万象" -> "乐游万象"
        "3","穿山甲" -> "csj"
        "7","GroMore穿山甲" -> "GroMore穿山甲"
        "6","HW华为" -> "华为"
        "5","HN荣耀" -> "荣耀"
        "ZCKJ中创" -> "中创"
        "HUAF华广" -> "华广"
        else -> ""
    }

    // 上报广告渠道、等级与 ecpm
    val adMap: HashMap<String, Any> = hashMapOf()
    adMap["adChannel"] = adChannel
    adMap["adLevel"] = adLevelName
    adMap["ecpm"] = level
    adMap["adSourceName"] = sourceName
    adMap["adUnitName"] = placementId
    XHTrackHelper.report("ad_ecpm", adMap)
}
