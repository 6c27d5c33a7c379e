/*
 * Base Android Application that, in onCreate, runs initSdks to pre-initialise Umeng, start Koin,
 * set up MMKV and the toast system, fill the shared NetHeaderConfig.DEFAULT request header, and
 * register display and activity callbacks. Work that needs privacy consent is kept separate in
 * initAfterPolicy, which fully initialises Umeng and writes a device token into the same header,
 * so it has to run after consent and after initSdks. initAdSdk and preloadAds start ad work in
 * appScope, a main-dispatcher scope that lasts as long as the app. preloadAds does nothing unless
 * the app status is ONLINE and the ad SDK reports that it is initialised.
 */
package com.ixvivan.biz

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import app.ads.sdk.AdSdk
import app.ads.sdk.Logger2
import app.netconfig.NetHeaderConfig
import risk.PresentationDisplayListener
import app.risk.RiskActivityCallbacks
import com.galnolin.xinli.MyApplication
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import com.ixvivan.biz.ad.XHAdGlobalCallback
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.util.RiskInfoCollector
import com.ixvivan.common.utils.MyLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import ToastFactory.ToastActivityCallbacks
import ToastFactory.ToastConfig
import ToastFactory.ToastRequest
import protocol.ProtocolViewModel
import style.DefaultToastStyle
import tracker.ActivityTracker

/**
 * 应用基类（各应用 Application 继承）
 *
 * 负责 Koin / MMKV / Toast 初始化、第三方 SDK 初始化（友盟等）、广告 SDK 初始化与广告预加载，
 * 并持有全局协程作用域 appScope、adManager 与 activityTracker。
 */
abstract class BaseApplication : Application() {

    /** 应用启动时间戳（毫秒） */
    var launchTime = 0L

    /** 应用全局协程作用域 */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 协议弹窗 ViewModel */
    val protocolViewModel = ProtocolViewModel()

    /** 全局广告管理 */
    val adManager = XHAdGlobalCallback(appScope)

    /** Activity 生命周期追踪器 */
    val activityTracker = ActivityTracker(this)

    /**
     * 同意隐私政策后执行第三方 SDK 初始化：
     * 友盟初始化、获取 OAID / IMEI / AndroidId 并写入全局 header。
     */
    suspend fun initAfterPolicy() {
        // 0. 友盟初始化
        if (!UMConfigure.isInit) {
            // This block runs only while Umeng is not yet initialised, so a second call to
            // initAfterPolicy skips straight to the device-token step.
            val umengAppKey = Logger2.metaData(this@BaseApplication, "UMENG_APPKEY")
            val channel = ChannelHelper.getChannel(this@BaseApplication)

            // 先提交隐私政策授权结果，再进行 UMConfigure.init
            UMConfigure.submitPolicyGrantResult(this@BaseApplication, true);
            UMConfigure.init(this@BaseApplication, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            // 友盟崩溃捕获：崩溃后结束进程
            UMCrash.enableKillProcessAfterCrash(true)
            Logger2.info("XHApplication 友盟初始化完成")
        }
        // 1. 获取 OAID / IMEI / AndroidId 并写入全局 header
        //    OAID 为空时 fallback 读取 IMEI 作为设备 token。
        val oaid = ChannelHelper.getOaid(this@BaseApplication)
        // IMEI fallback（需要 READ_PHONE_STATE 权限）
        val imei = if (oaid.isEmpty()) {
            // Any exception here, such as a missing READ_PHONE_STATE permission, becomes an empty
            // IMEI, so the chain falls through to AndroidId instead of failing.
            try {
                val mgr = getSystemService(TelephonyManager::class.java)
                if (mgr != null) {
                    // API 26 and later use imei and older releases use the deprecated deviceId; a
                    // null id becomes an empty string.
                    val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mgr.imei else @Suppress("DEPRECATION") mgr.deviceId
                    id ?: ""
                } else ""
            } catch (e: Exception) { "" }
        } else ""
        // AndroidId fallback
        val androidId = if (oaid.isEmpty() && imei.isEmpty()) {
            try { Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "" } catch (_: Exception) { "" }
        } else ""
        // 优先用 oaid，fallback 顺序：oaid > imei > androidId
        val (token, deviceType) = when {
            oaid.isNotEmpty() -> oaid to "oaid"
            imei.isNotEmpty() -> imei to "imei"
            else -> androidId to "androidId"
        }
        // When all three sources are empty, the header keeps the device values it already had.
        // Otherwise the token is Base64 of its UTF-8 bytes with no line breaks, so "abc" becomes
        // "YWJj".
        if (token.isNotEmpty()) {
            NetHeaderConfig.DEFAULT.device = Base64.encodeToString(token.toByteArray(), Base64.NO_WRAP)
            NetHeaderConfig.DEFAULT.deviceType = deviceType
        }


    }


    /**
     * 初始化所有 SDK
     *
     * 子应用可覆写以初始化额外 SDK
     */
    open fun initSdks() {
        // 友盟预初始化（同意隐私政策前）
        UMConfigure.preInit(this@BaseApplication, Logger2.metaData(this@BaseApplication, "UMENG_APPKEY") , ChannelHelper.getChannel(this@BaseApplication))

        // Koin is started here, so anything resolved through Koin, such as the API and Moshi calls
        // in UserManager, works only after onCreate reaches this point. The cast requires the
        // concrete application class to be a MyApplication, or a ClassCastException is thrown.
        startKoin {
            androidContext(this@BaseApplication)
            KoinInitializer(this@BaseApplication as MyApplication)(this)
        }
        // 初始化 MMKV
        MMKV.initialize(this)
        // 初始化 Toast（尚未初始化时）
        val toastStyle = ToastConfig.toastStyle
        // Setup runs only when any of the three toast settings is missing. A style that is already
        // set is kept, and only a missing one is replaced by DefaultToastStyle.
        if (ToastConfig.application == null || ToastConfig.toastRequest == null || toastStyle == null) {
            ToastConfig.application = this
            registerActivityLifecycleCallbacks(ToastActivityCallbacks.instance())
            val toastRequest = ToastRequest()
            ToastConfig.toastRequest = toastRequest
            toastRequest.application = ToastConfig.application
            ToastConfig.toastStyle = toastStyle ?: DefaultToastStyle(3)
        }
        // 初始化 MyLog
        MyLog.init(false)
        // 配置网络请求通用 header
        ChannelHelper.debugEnabled = false
        val headerConfig = NetHeaderConfig.DEFAULT
        headerConfig.appId = "YOUR_APP_ID"
        headerConfig.channel = ChannelHelper.getChannel(this)
        headerConfig.system = "Android ${Build.VERSION.SDK_INT}"
        // A missing package gives null, and the appVersion header then falls back to "0".
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        headerConfig.appVersion = (packageInfo?.versionCode ?: 0).toString()
        // 设置双终端检测状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and later, detection is handed to activity callbacks that run on one
            // background thread. Older releases check for presentation displays once now and then
            // listen for display changes; the null handler delivers those events on the calling
            // thread's looper.
            val executor = Executors.newSingleThreadExecutor()
            val callback = RiskActivityCallbacks(executor)
            registerActivityLifecycleCallbacks(callback)
        } else {
            val displayManager = getSystemService(DisplayManager::class.java)
            if (displayManager != null) {
                // 立即检测初始状态
                RiskInfoCollector.dualDeviceConnected = RiskInfoCollector.hasPresentationDisplay(displayManager)
                // 后续监听变化
                displayManager.registerDisplayListener(PresentationDisplayListener(displayManager), null)
            }
        }
        // 注册 Activity 生命周期追踪
        registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * 初始化广告 SDK（已初始化则直接返回 true）
     * @return 是否初始化成功
     */
    suspend fun initAdSdk(): Boolean = suspendCancellableCoroutine { continuation ->
        val callback = { result: Boolean -> continuation.resume(result) }
        // If the SDK is already initialised, the caller resumes at once with true. Otherwise
        // runAdSdkInit, launched in appScope, resumes the caller through the callback, so
        // cancelling the caller does not stop the launched initialisation.
        if (AdSdk.instance.isInit) {
            callback(true)
        } else {
            // 在 appScope 中初始化
            appScope.launch {
                runAdSdkInit(this@BaseApplication,callback)
            }
        }
    }

    /**
     * 预加载所有广告位
     * 仅在审核结果为 ONLINE 且广告 SDK 已初始化时执行，否则跳过并打印原因
     */
    fun preloadAds() {
        // Both conditions are checked on every call, so a call made before initAdSdk has finished
        // only logs and returns. The preload itself runs later in appScope, and the caller does
        // not wait for it.
        if (AdSwitchHelper.appConfig.appStatus != "ONLINE" || !AdSdk.instance.isInit) {
            Logger2.info("XHApplication 预加载跳过：审核模式=${AdSwitchHelper.appConfig.appStatus != "ONLINE"} 广告SDK是否初始化=${AdSdk.instance.isInit}")
            return
        }
        // 在 appScope 中预加载
        appScope.launch {
            preloadAdsSuspend(this@BaseApplication)
        }
    }

    // ==================== 生命周期 ====================

    final override fun onCreate() {
        // onCreate is final, so subclasses extend startup by overriding initSdks; super.onCreate
        // always runs first.
        super.onCreate()
        initSdks()
    }

}
