package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The base interceptor every client built by RetrofitFactory starts with; it passes the request on.
 */
class RequestInterceptor : Interceptor {
    /**
     * A pass-through that leaves both the request and the response unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
