/*
 * Adds app-identification headers to every outgoing OkHttp request, plus an App-Authorization
 * header when a stored token is non-empty. Values are read from the shared NetHeaderConfig.DEFAULT
 * object on each call, so changes to its fields apply to the next request.
 */
package app.netconfig

import com.ixvivan.biz.ChannelHelper
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.common.utils.KeyValueStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header设置
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request();

        val header = NetHeaderConfig.DEFAULT;
        val builder = original.newBuilder(); // header参数

        builder.addHeader("X-App-Id", header.appId);
        // The debug override is used only when ChannelHelper.debugEnabled is true and the override
        // is non-empty; otherwise the configured channel is sent.
        builder.addHeader("X-Channel",
            if (ChannelHelper.debugEnabled && XHDebugConfig.channelOverride
                    .isNotEmpty()) XHDebugConfig.channelOverride else header.channel);
        // The three device headers are sent together or not at all, based on whether device is
        // non-empty.
        if (header.device.isNotEmpty()) {
            builder.addHeader("X-Device", header.device);
            builder.addHeader("X-Device-Encrypt", "1");
            builder.addHeader("X-Device-Type", header.deviceType);
        }
        builder.addHeader("X-System", header.system);
        builder.addHeader("X-App-Version", header.appVersion); // APP版本号

        // The token is read again on every request, so a newly stored or cleared token applies
        // without rebuilding the client.
        val token = KeyValueStore.getInstance().getString("sp_token", "") as String
        if (token.isNotEmpty()) {
            builder.addHeader("App-Authorization", token)
        }

        // addHeader appends rather than replaces, so a header the original request already set is
        // sent twice.
        return chain.proceed(builder.build());
    }

}
