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
    private var bodyValue0: JsonAdapter<T?>? = null
    private var moshiValue0: Moshi?=null
    private var responseUnwrap0: ResponseUnwrapper?=null
    private var bypassActivityFetchCheck = false

    /**
     * When debug is true the unwrapper is skipped and the body is parsed directly with adapter.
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
                    if (unwrapper != null) unwrapper.unwrap(jsonReader, moshiValue0!!, type!!) as T?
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
