/*
 * Reports ad income to a backend API and reads the device OAID from the UM SDK, both as suspend
 * functions on a singleton. The report builds a parameter map, looks up the API through Koin and
 * sends it. Any exception is logged and not rethrown. The OAID read turns the SDK's callback into
 * a suspended coroutine result.
 */
package com.ixvivan.biz

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.ixvivan.biz.api.XHApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.ads.sdk.Logger2
import app.ads.callback.AdCallbackAdapter
import org.koin.java.KoinJavaComponent.get
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.coroutines.resume

/**
 * 业务层公共能力。
 */
object XHLib {

    /**
     * 广告收益上报（单次上报）。
     * ecpm：原始 eCPM，÷100 后作为 amount 上报。
     * type：广告业务类型。
     */
    suspend fun adIncomeReport(ecpm: String, type: String, adPlacementId: String, slotId: String, adPlatform: String) {
        coroutineScope {
            // Parsing, the Koin lookup and the network call all sit in this try, so the caller
            // never sees a report failure.
            try {
                // ecpm ÷ 100，保留 4 位小数
                val amountDecimal = (ecpm.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                    .divide(BigDecimal(100), 4, RoundingMode.HALF_UP)
                    .toDouble()
                // Example: ecpm "1234" gives amount 12.34. A non-numeric ecpm gives 0.0, while the
                // raw string is still sent as "ecpm". Each call gets a new adShowId.
                val params = mapOf(
                    "type" to type,
                    "adPlacementId" to adPlacementId,
                    "slotId" to slotId,
                    "ecpm" to ecpm,
                    "adShowId" to UUID.randomUUID().toString(),
                    "amount" to amountDecimal,
                    "adPlatform" to adPlatform,
                    "eventTime" to System.currentTimeMillis()
                )
                val api = get<XHApi>(XHApi::class.java)
                api.adIncomeReport(params)
            } catch (e: Exception) {
                Logger2.e("XHLib 广告上报网络异常: ${e.message}")
            }
        }
    }

    /**
     * 获取 OAID，通过 UM SDK 异步回调。
     */
    suspend fun getOaID(context: Context): String? {
        // Suspends until the adapter wrapping cont resumes it with the OAID or null. If the caller
        // is cancelled, this wait ends as well.
        val result = coroutineScope {
            suspendCancellableCoroutine<String?> { cont ->
                UMConfigure.getOaid(context, AdCallbackAdapter(cont, 0))
            }
        }
        return result
    }
}
