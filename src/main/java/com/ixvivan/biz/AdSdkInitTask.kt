/*
 * Builds the ad SDK config, publishes it through AdConfigHolder and starts the SDK.
 * AdSdkInitCallback passes the boolean outcome to the given callback. runAdSdkInit wraps this in a
 * suspending call that resumes with that outcome and then hands it to its own callback. The holder
 * is set before the SDK is started, because start reads the config back from the holder.
 */
package com.ixvivan.biz

import adcallback.AdListenerAdapter
import ads.callback.AdResultCallback
import adsdk.AdConfig
import adsdk.AdConfigHolder
import app.ads.sdk.Logger2 as AdLog
import app.ads.sdk.AdSdk
import app.ads.sdk.AppUtils
import android.os.SystemClock
import com.adcore.boot.Bootstrap
import com.adcore.core.ErrorReporter
import com.adcore.core.LiveState
import com.adcore.live.LiveManager
import hooks.SdkHook
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdSdkInitTask(
    private val owner: BaseApplication,
    private val callback: (Boolean) -> Unit,
) {
    fun run() {
        val sdkHook = SdkHook(4)
        val initCallback = AdSdkInitCallback(owner, callback)
        val appId = "YOUR_GROMORE_APP_ID"
        AdLog.info("AdManagerHolder init  groMoreId=$appId  isDebug=false")
        // Two elapsedRealtime timestamps go into the extra map, one taken before Bootstrap.attach
        // and one after it.
        val start = SystemClock.elapsedRealtime()
        val adListener = AdListenerAdapter(sdkHook)
        val extraMap = HashMap<String, Any>()
        extraMap["csj_b_st_ts"] = start
        val config = AdConfig()
        config.appId = appId
        config.useTextureView = true
        config.reportErrors = false
        config.installExitDialog = false
        config.adListener = adListener
        config.logLevel = 2
        config.supportMultiProcess = true
        config.extra = extraMap
        Bootstrap.attach(owner)
        extraMap["csj_c_i_ts"] = SystemClock.elapsedRealtime()

        AdConfigHolder.config = config
        // The config is read back from the holder. The error-reporting and live-init steps below
        // use this value.
        val finalConfig = AdConfigHolder.config
        if (finalConfig != null && finalConfig.reportErrors) {
            ErrorReporter.enable()
        }
        if (finalConfig == null) {
            throw IllegalArgumentException("TTAdConfig is null, please check.")
        }
        AppUtils.initAppContext(owner)
        // The live init extra is passed on only when live state is not yet configured and the
        // extra map holds a Map under the live_init key. Any other value type is ignored.
        if (!LiveState.isConfigured()) {
            val extra = finalConfig.extra
            if (extra != null) {
                val liveInit = extra["live_init"]
                if (liveInit is Map<*, *>) {
                    LiveManager.instance().setLiveInitExtra(liveInit as Map<String, Any?>)
                }
            }
        }
        // Adapts the SDK's untyped result to initCallback. The cast assumes the result is a
        // Boolean.
        val resultCallback = AdResultCallback { initCallback(it as Boolean) }
        if (AdConfigHolder.config == null) {
            throw IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.")
        }
        // start gets the context set by initAppContext and the holder's config. It reports
        // completion through resultCallback.
        AdSdk.instance.start(AppUtils.getAppContext(), AdConfigHolder.config, resultCallback)
    }
}

internal suspend fun runAdSdkInit(owner: BaseApplication, callback: (Boolean) -> Unit) {
    // Suspends until AdSdkSuspendCallback resumes with the result. An exception thrown by run
    // propagates out of this call.
    val success = suspendCancellableCoroutine { continuation ->
        AdSdkInitTask(owner, AdSdkSuspendCallback(continuation)).run()
    }
    // Runs after the coroutine resumes, so it runs in this coroutine's context and not on the
    // SDK's callback thread.
    callback(success)
}
