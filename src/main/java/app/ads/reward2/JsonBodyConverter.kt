package app.ads.reward2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.ixvivan.biz.ad.IdleAdTimeoutTask
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.exception.CommonException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

/**
 * Retrofit converter that reads the body as JSON; the no-argument constructor only sets up the
 * idle timer fields, so convert needs the five-argument form.
 */
class JsonBodyConverter<T : Any?> : Converter<ResponseBody, T> {

    private var adHelper: AdHelper? = null
    private var handler: Handler? = null
    private var adTask: Runnable? = null
    private var type: Type? = null
    private var bodyValue0: JsonAdapter<T?>? = null
    private var moshiValue0: Moshi?=null
    private var responseUnwrap0: ResponseUnwrapper?=null
    private var bypassActivityFetchCheck = false

    /**
     * Needs handler and adTask, which only the no-argument constructor sets; the other constructor
     * makes the first line throw.
     */
    fun detach(activity: Activity) {
        handler!!.removeCallbacks(adTask!!)
        // Remove the wrapping callback from the window
        val wrapper: WindowCallback? = activity.window.callback as? WindowCallback
        if (wrapper != null) {
            activity.window.callback = null
        }
        type = null
    }

    /**
     * Removing before posting keeps at most one pending adTask, so each call restarts the delay
     * instead of stacking timers.
     */
    fun scheduleAd() {
        if (bypassActivityFetchCheck) return
        handler!!.removeCallbacks(adTask!!)
        handler!!.postDelayed(adTask!!, adHelper!!.delayMillis)
    }

    /**
     * Leaves the adapter, type and unwrapper null, so convert on an instance built this way throws
     * on the first !!.
     */
    constructor() {
        this.handler = Handler(Looper.getMainLooper())
        this.adHelper = AdHelper()
        this.adTask=IdleAdTimeoutTask(this)
    }
    /**
     * When debug is true the unwrapper is skipped and the body is parsed directly with adapter;
     * this also makes scheduleAd a no-op.
     */
    constructor(adapter: JsonAdapter<T?>?, moshi: Moshi?, type: Type, unwrapper: ResponseUnwrapper?, debug: Boolean) {
        this.bodyValue0 = adapter
        this.moshiValue0 = moshi
        this.type = type
        this.responseUnwrap0 = unwrapper
        this.bypassActivityFetchCheck = debug
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // use closes the body on every path, including when parsing throws.
        return value.use {
            try {
                val jsonReader = JsonReader.of(value.source())
                if (bypassActivityFetchCheck) bodyValue0!!.fromJson(jsonReader)
                else {
                    val unwrapper = responseUnwrap0
                    if (unwrapper != null) unwrapper.unwrap(jsonReader, moshiValue0!!, type!!)
                    else bodyValue0!!.fromJson(jsonReader)
                }
            } catch (cause: CommonException) {
                throw cause
            } catch (e: Exception) {
                throw CommonException(-1, "数据解析异常: ${e.message}")
            }
        }
    }
}
