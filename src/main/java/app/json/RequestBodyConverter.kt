/*
 * Retrofit request converter that writes the value into an in-memory buffer with the given Moshi
 * adapter and sends the bytes as UTF-8 JSON.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

/**
 * Writes the request body as JSON with the adapter chosen by MoshiConverterFactory.
 */
class RequestBodyConverter<T>(private val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        adapter.toJson(JsonWriter.of(buffer), value)
        // Buffering the whole body first gives the request body a known content length.
        return buffer.readByteString().toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
