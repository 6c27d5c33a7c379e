package app.logging

import android.util.Log
import com.hjq.permissions.ActivityStarter
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Logs each request line and its response code and time (the BASIC level of the config), at the
 * log priority held in config.a.
 */
class RequestLogInterceptor(private val config: ActivityStarter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.println(config.a, "RequestLog", "--> ${request.method} ${request.url}")
        // nanoTime is monotonic, so a wall-clock change cannot skew the measured time.
        val start = System.nanoTime()
        // If proceed throws, the exception propagates and no response line is logged.
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Log.println(config.a, "RequestLog", "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
