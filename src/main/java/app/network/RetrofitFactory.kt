/*
 * Builds a Retrofit instance whose OkHttp client uses the given timeouts in milliseconds, with a
 * Moshi-based converter. Subclasses can change the client setup and supply a response unwrapper
 * through the two open hooks.
 */
package app.network

import app.interceptor.RequestInterceptor
import app.json.CollectionAdapterFactory
import app.json.MoshiConverterFactory
import app.json.NumberJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ixvivan.common.net.convert.ResponseUnwrapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class RetrofitFactory {

    fun buildRetrofit(baseUrl: String, connectTimeout: Long, readTimeout: Long, writeTimeout: Long): Retrofit {
        var builder = Retrofit.Builder().baseUrl(baseUrl)

        var build = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        // This runs before the client is built, so anything a subclass adds here ends up in the
        // final client. An override that does not call super drops RequestInterceptor.
        configureClient(build)
        // Moshi consults factories in the order they are added, so the collection and number
        // factories take precedence over the reflective Kotlin adapter.
        var moshi = Moshi.Builder().add(CollectionAdapterFactory())
            .add(NumberJsonAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
        var responseUnwrapper = createResponseUnwrapper()
        return builder.callFactory(build.build())
            .addConverterFactory(MoshiConverterFactory(moshi, responseUnwrapper))
            .build()
    }

    open fun configureClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(RequestInterceptor())
    }

    open fun createResponseUnwrapper(): ResponseUnwrapper? {
        return null
    }
}
