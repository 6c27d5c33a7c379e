package app.netconfig

import app.convert.DefaultResponseUnwrapper
import app.logging.RequestLogInterceptor
import app.network.RetrofitFactory
import com.hjq.permissions.ActivityStarter
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.intercept.logging.LoggingInterceptor
import okhttp3.OkHttpClient

/**
 * Retrofit环境
 */
class HttpClientConfig : RetrofitFactory() {

    override fun configureClient(builder: OkHttpClient.Builder) {
        super.configureClient(builder);

        // The header interceptor is added before the logging interceptor, so the logged request
        // already carries these headers.
        builder.addInterceptor(HeaderInterceptor());

        // 日志打印
        val logConfig = ActivityStarter()
        // BASIC level with the value 4 in field a; the other fields of ActivityStarter keep their defaults.
        logConfig.roleValue = LoggingInterceptor.Level.BASIC
        logConfig.a = 4
        builder.addInterceptor(RequestLogInterceptor(logConfig))
    }

    /**
     * Response 统一处理
     */
    override fun createResponseUnwrapper(): ResponseUnwrapper? {
        // The same value 4 is passed as is given to the log config.
        return DefaultResponseUnwrapper(4);
    }

}
