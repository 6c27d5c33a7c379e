/*
 * Turns a Retrofit response body into a value of T. It either hands the JSON stream to a
 * ResponseUnwrapper along with the Moshi instance and target type, or parses it directly with the
 * Moshi adapter. The constructor sets all state once, and convert only reads it. Any failure other
 * than CommonException comes back out as CommonException with code -1, so callers handle a single
 * exception type.
 */
package app.ads.reward2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.exception.CommonException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

/**
 * Retrofit converter that reads the body as JSON.
 */
class JsonBodyConverter<T : Any?> : Converter<ResponseBody, T> {

    private var type: Type? = null
    private var bodyAdapter: JsonAdapter<T?>? = null
    private var moshiInstance: Moshi?=null
    private var bodyUnwrapper: ResponseUnwrapper?=null
    private var skipUnwrap = false

    /**
     * When debug is true the unwrapper is skipped and the body is parsed directly with adapter.
     */
    constructor(adapter: JsonAdapter<T?>?, moshi: Moshi?, type: Type, unwrapper: ResponseUnwrapper?, debug: Boolean) {
        this.bodyAdapter = adapter
        this.moshiInstance = moshi
        this.type = type
        this.bodyUnwrapper = unwrapper
        this.skipUnwrap = debug
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // use closes the body whether parsing returns or throws.
        return value.use {
            try {
                val jsonReader = JsonReader.of(value.source())
                // The !! assertions throw NullPointerException when the needed field is null, and
                // the generic catch below turns that into CommonException(-1).
                if (skipUnwrap) bodyAdapter!!.fromJson(jsonReader)
                else {
                    val unwrapper = bodyUnwrapper
                    // With no unwrapper, the body is parsed by the adapter exactly as in the
                    // skipUnwrap branch.
                    if (unwrapper != null) unwrapper.unwrap(jsonReader, moshiInstance!!, type!!) as T?
                    else bodyAdapter!!.fromJson(jsonReader)
                }
            } catch (cause: CommonException) {
                // Rethrown as is, so its own code and message survive instead of being rewrapped
                // below.
                throw cause
            } catch (e: Exception) {
                // The original exception's message is appended to the fixed prefix.
                throw CommonException(-1, "数据解析异常: ${e.message}")
            }
        }
    }
}
