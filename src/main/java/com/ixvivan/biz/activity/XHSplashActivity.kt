/*
 * Runs the launch splash flow. On a cold launch it may first show a debug panel, then it checks
 * the stored privacy consent and shows the policy dialog when none is stored. After consent it
 * initializes SDKs, runs the config, attribution and risk tasks in parallel, logs in, and loads
 * and shows splash ads. A timer coroutine drives the progress LiveData at the same time. Splash
 * ads load concurrently, one per enabled slot, pass through an unlimited Channel and are shown one
 * at a time. Each run of afterAgreePolicy ends in the run-once onSplashClosed, which cleans up
 * ads, enters the app on a cold launch only, and finishes.
 */
package com.ixvivan.biz.activity

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.sdk.Logger2 as AdLog
import app.ads.splash.FailedSplashResult
import app.ads.splash.SuccessSplashResult
import app.ads.splash.NotShownSplashResult
import com.ixvivan.biz.activity.XHExitAdActivity.SplashResult as SplashItem
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashAdPreloader
import com.ixvivan.advertising.topon.splash.SplashShowResult
import com.ixvivan.biz.BaseApplication
import com.ixvivan.biz.ChannelHelper
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.biz.dialog.DebugDialogHelper
import com.ixvivan.biz.track.XHTrackHelper
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.util.PrivacyPolicyUtil
import com.ixvivan.biz.viewmodel.XHSplashViewModel
import com.ixvivan.common.utils.KeyValueStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

/**
 * 开屏界面基类
 */
abstract class XHSplashActivity<VB : ViewBinding> : AdSplashActivity<VB, XHSplashViewModel>() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access.
     */
    override val mViewModel: XHSplashViewModel by viewModel()

    /**
     * Read from the intent before anything else. It decides whether the protocol is refetched,
     * whether the cold-start init steps run, whether splash events are reported and whether
     * onEnterApp is called.
     */
    private var isHotLaunch = false
    /**
     * Makes onSplashClosed a one-shot, so repeated calls do not clean up, enter the app or finish
     * twice.
     */
    private var isClosed = false

    /**
     * initSdk can be reached both from an ad's show-success callback and from the finally block
     * after showSplashAd. This flag lets only the first call proceed.
     */
    private var isSdkInitialized = false

    /**
     * The same 10 s value sets the progress duration and the ad SDK init timeout. Plus 1 s, it is
     * also the per-slot load timeout.
     */
    override fun defaultShowTimeout(): Int = 10_000

    // 进度值（0~100）
    open var progress: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Called only on a cold launch, from onSplashClosed, after ad cleanup and before finish.
     */
    abstract fun onEnterApp()

    /**
     * Fails fast with IllegalStateException if the application object is not a BaseApplication.
     */
    private fun getXHApplication(): BaseApplication {
        return applicationContext as? BaseApplication
            ?: throw IllegalStateException("Application 必须继承 XHApplication")
    }

    /**
     * A hot launch goes straight to the consent check. A cold launch may show the debug panel
     * first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        isHotLaunch = intent.getBooleanExtra(HOT_LAUNCH_EXTRA, false)
        if (isHotLaunch) {
            checkAgreement()
        } else {
            handleColdLaunch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressJob?.cancel()
    }

    override fun onAdLoaded(csjSplashAd: CSJSplashAd?) {}

    private fun handleColdLaunch() {
        // The consent check continues only from the debug dialog's callback, so the splash flow
        // waits until the panel is dismissed.
        if (ChannelHelper.debugEnabled && !XHDebugConfig.hasShownPanel) {
            DebugDialogHelper.show(this) {
                XHDebugConfig.hasShownPanel = true
                checkAgreement()
            }
        } else {
            checkAgreement()
        }
    }

    private fun checkAgreement() {
        // Consent is persisted under "sp_is_agreement". Without it, the protocol is fetched and
        // the dialog is shown from that fetch's callback.
        if (!KeyValueStore.get().getBoolean("sp_is_agreement", false)) {
            mViewModel.getProtocol { showPrivacyPolicyDialog() }
        } else {
            // On a cold launch with consent already stored, the protocol is fetched again with an
            // empty callback. afterAgreePolicy is then called directly, not from the fetch's
            // callback.
            if (!isHotLaunch) {
                // 冷启动：重新获取协议内容
                mViewModel.getProtocol { }
            }
            afterAgreePolicy()
        }
    }

    private fun showPrivacyPolicyDialog() {
        // Agreeing stores the flag so later launches skip the dialog. Disagreeing finishes the
        // whole task and exits the process, so afterAgreePolicy never runs.
        PrivacyPolicyUtil.show(
            activity = this,
            onAgree = {
                XHTrackHelper.report("privacy_policy_agree", null)
                KeyValueStore.get().putBoolean("sp_is_agreement", true)
                afterAgreePolicy()
            },
            onDisagree = {
                finishAffinity()
                exitProcess(0)
            }
        )
    }


    /**
     * Kept so onDestroy can stop the progress timer.
     */
    private var progressJob: Job? = null

    private fun startProgress() {

        progressJob = lifecycleScope.launch(Dispatchers.Default) {
            val duration = (defaultShowTimeout()).toLong()
            if (duration <= 0) return@launch

            val step = 20L

            // With the default 10 000 ms and 20 ms steps, times is 500, so 501 values are posted
            // over about 10 s. Each value is i/500*100, truncated. Once that exceeds 90 it is
            // posted as 95, so the bar stops at 95 and never reaches 100.
            val times = duration / step
            if (times < 0) return@launch

            for (i in 0..times) {
                val calculate = (i / times.toFloat() * 100).toInt()
                val p = if (calculate > 90) 95 else calculate
                // postValue is used because the loop runs on Dispatchers.Default, not the main
                // thread.
                progress.postValue(p)
                if (i < times) {
                    delay(step)
                }
            }
        }
    }

    open fun afterAgreePolicy() {
        // 开始更新进度条
        startProgress()

        // The whole flow runs in one coroutine. Its finally block calls onSplashClosed, so the
        // activity closes after an early return, an exception or normal completion.
        lifecycleScope.launch {
            try {
                if (!isHotLaunch) {
                    // Step 1: 冷启动初始化 SDK
                    try {
                        // A failure here is only logged, and the flow continues to the later
                        // steps.
                        getXHApplication().initAfterPolicy()
                    } catch (e: Exception) {
                        AdLog.error("${logTag} afterAgreePolicy 执行异常: ${e.message}")
                    }

                    // Step 2: 激活上报（独立协程）
                    lifecycleScope.launch {
                        // Runs as a separate coroutine that is never awaited, so the activation
                        // report does not delay the parallel tasks. Its failures are only logged.
                        runCatching {
                            mViewModel.activateReport()
                        }.onFailure {
                            AdLog.error("${logTag} 首次激活上报异常: ${it.message}")
                        }
                    }

                    // Step 3: 并行执行配置、归因、风控
                    supervisorScope {
                        // Each task is capped at SPLASH_TIMEOUT_MS (5 s) and wrapped in
                        // runCatching. Together with supervisorScope, this keeps one failure from
                        // cancelling the others. awaitAll waits for all three, so the step takes
                        // about 5 s at most. A timeout yields null and is not logged.
                        listOf<suspend () -> Unit>(
                            { mViewModel.getConfig() },
                            { mViewModel.queryAttribution() },
                            { mViewModel.reportRiskInfo() }).map { task ->
                            async {
                                runCatching {
                                    withTimeoutOrNull(SPLASH_TIMEOUT_MS) { task() }
                                }.onFailure {
                                    AdLog.error("${logTag} 开屏配置并行任务异常: ${it.message}")
                                }
                            }
                        }.awaitAll()
                    }

                    // Step 4: 登录（配置已就绪）
                    UserManager.loginByDevice()
                }

                // Step 5: 审核模式跳过广告
                if (AdSwitchHelper.appConfig.appStatus != "ONLINE") {
                    // Any status other than "ONLINE" skips all ads, on hot and cold launches
                    // alike. The return still goes through finally and closes the splash.
                    AdLog.info("${logTag} 审核模式，跳过")
                    return@launch
                }

                // Step 6: 广告 SDK 初始化和开屏广告展示
                if (AdSwitchHelper.hasAnyEnabledAd()) {
                    // withTimeoutOrNull returns null on timeout. Only an explicit true counts as
                    // success; anything else skips the ads and goes straight to closing.
                    val initResult = withTimeoutOrNull(defaultShowTimeout().toLong()) {
                        getXHApplication().initAdSdk()
                    }
                    if (initResult == true) {
                        try {
                            // The finally block runs initSdk even if showing throws. It is skipped
                            // when the activity is already finishing or destroyed.
                            showSplashAd()
                        } finally {
                            // Step 7: 开屏结束后初始化其他 SDK
                            if (!isFinishing && !isDestroyed) initSdk()
                        }
                    } else {
                        AdLog.info("${logTag} 广告 SDK 初始化失败或超时")
                    }
                } else {
                    AdLog.info("${logTag} 跳过广告 SDK 初始化：\n${AdSwitchHelper.buildDebugInfo()}")
                }
            } catch (e: Exception) {
                // Any exception from the steps above is only logged before the splash closes.
                AdLog.error("${logTag} 开屏主流程异常: ${e.message}")
            } finally {
                onSplashClosed()
            }
        }
    }

    /**
     * cleanupAds runs before onEnterApp so no ad objects outlive the splash.
     */
    open fun onSplashClosed() {
        if (isClosed) return
        isClosed = true
        AdLog.info("${traceTag} biz·onSplashClosed(结束开屏, 进入App/finish)")

        cleanupAds()

        if (!isHotLaunch) onEnterApp()

        finish()
    }

    /**
     * 并发加载并顺序展示开屏广告：
     *
     * - 每个启用的开屏位各用一个 [async] 协程加载
     * - 加载成功的 SplashItem 发送到不限容量的 Channel，全部加载任务结束后关闭 Channel
     * - 主协程 `for (item in channel)` 依次取出并展示，展示期间其他开屏位仍在加载
     */
    private suspend fun showSplashAd() {
        // The position in this list becomes the slot index. Events use index+1, so slot 0 reports
        // "splash_1_…".
        val splashSlots = AdSwitchHelper.getSplashAdSlots()

        // 隔离的 scope：单个子协程失败不影响其他
        supervisorScope {
            // Holds only the loads that were actually started. Skipped slots add nothing.
            val loadJobs = mutableListOf<Deferred<SplashItem?>>()
            splashSlots.forEachIndexed { i, slot ->

                val job = if (slot.available && slot.codeId.isNotBlank()) {
                    // A slot loads only when it is available and has a non-blank codeId. Otherwise
                    // it is logged and ignored.
                    async {
                        loadOne(i, slot.codeId)
                    }
                } else {
                    AdLog.info("${logTag} 开屏广告[$i] 开关关闭，跳过: ${slot.codeId}")
                    null
                }
                if (job != null) {
                    loadJobs.add(job)
                }
            }

            // 不限容量，发送端不会挂起
            val readyChannel = Channel<SplashItem>(Channel.UNLIMITED)

            // 每个加载成功的结果送入 Channel
            val senderJobs = loadJobs.map { deferred ->
                launch {
                    // Each sender waits on its own load, so items reach the channel in the order
                    // loads finish, not in slot order. Failed or timed-out loads return null and
                    // send nothing.
                    val item = deferred.await()
                    if (item != null) {
                        readyChannel.send(item)
                    }
                }
            }
            // Closing after every sender has joined is what ends the for loop below. Without the
            // close, the loop would suspend forever and showSplashAd would never return.
            launch {
                senderJobs.joinAll()
                readyChannel.close()
            }

            // 顺序展示: 取一个 -> 展示一个 -> 再取下一个
            for (item in readyChannel) {

                AdLog.info("${traceTag} biz·循环取出待展示 开屏[${item.index}] codeId=${item.adId}")

                // The loop awaits showOne before receiving the next item, so ads are shown one at
                // a time while the remaining slots keep loading.
                showOne(item)

                AdLog.info("${traceTag} biz·开屏[${item.index}] 展示流程结束, 准备取下一个")

            }

            AdLog.info("${traceTag} biz·展示循环结束, 无更多开屏")
        }
    }

    companion object {
        /**
         * Used in error logs. traceTag marks the step-by-step splash trace logs.
         */
        private const val logTag = "XHSplashActivity"
        private const val traceTag = "SPLASH_TRACE"

        // 热启动标记的 Intent extra key
        const val HOT_LAUNCH_EXTRA = "intent_is_hot_launch"

        // 开屏配置任务超时时间
        private const val SPLASH_TIMEOUT_MS = 5_000L
    }

    /**
     * 加载一个开屏：带业务上报的 [loadSplashAd] 包装
     *
     * - 以 withTimeoutOrNull 兜底，不影响其他并行协程
     * - 上报事件名：`splash_{index+1}_ad_request` / `splash_{index+1}_ad_load_success` / `splash_{index+1}_ad_load_fail`
     *
     * index 是开屏位（从 0 开始）
     */
    private suspend fun loadOne(index: Int, adId: String): SplashItem? {
        AdLog.info("${traceTag} biz·开始请求加载 开屏[$index] codeId=$adId")

        reportSplashEvent(index, "ad_request")

        // 超时上限为 defaultShowTimeout + 1s
        val result = withTimeoutOrNull(defaultShowTimeout() + 1_000L) {
            // CancellationException is rethrown so timeouts and scope cancellation still work. Any
            // other exception becomes a failure result with code 0 and the message, or
            // "load_exception".
            try {
                loadSplashAd(adId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FailedSplashResult(0, e.message ?: "load_exception")
            }
        }

        // A null result means withTimeoutOrNull hit its limit, and with the default it is 11 s.
        // That case, and any other result type, falls through to else and is reported as
        // "load_timeout".
        return when (result) {
            is SuccessSplashResult -> {
                AdLog.info("${traceTag} biz·加载成功 开屏[$index] codeId=$adId")
                reportSplashEvent(index, "ad_load_success")

                SplashItem(index = index, adId = adId, ad = result.ad)
            }

            is FailedSplashResult -> {
                AdLog.info("${traceTag} biz·加载失败 开屏[$index] reason=${result.message} code=${result.code}")
                reportSplashEvent(
                    index, "ad_load_fail", mapOf("reason" to result.message, "code" to result.code)
                )
                null
            }

            // 超时
            else -> {
                AdLog.info("${traceTag} biz·加载超时 开屏[$index] codeId=$adId")

                reportSplashEvent(index, "ad_load_fail", mapOf("reason" to "load_timeout"))
                null
            }
        }
    }

    /**
     * 为启用的开屏位预加载广告
     */
    private fun preloadAds() {
        // Applies the same available/non-blank filter as showSplashAd. It runs from initSdk, after
        // the first ad is shown or after the splash flow.
        val splashSlots = AdSwitchHelper.getSplashAdSlots()

        for (slot in splashSlots) {
            if (slot.codeId.isNotBlank() && slot.available) {
                SplashAdPreloader.preload(this, slot.codeId)
            }
        }
    }

    /**
     * 开屏事件上报，事件名为 `splash_{index+1}_{suffix}`；热启动时不上报
     */
    private fun reportSplashEvent(index: Int, suffix: String, properties: Map<String, Any?>? = null) {
        // With index 0 and suffix "ad_show_fail", the event name is "splash_1_ad_show_fail".
        if (isHotLaunch) return
        XHTrackHelper.report("splash_${index + 1}_$suffix", properties)
    }

    /**
     * 展示单个开屏广告：展示成功后初始化其他 SDK，展示失败时上报原因
     */
    private suspend fun showOne(item: SplashItem) {
        val index = item.index

        // The callback passed to showAd reports success and calls initSdk, so the first
        // successfully shown ad triggers the SDK init. Cancellation is rethrown; other exceptions
        // become a not-shown result.
        val result: SplashShowResult = try {
            showAd(item.ad, item.adId) {
                AdLog.info("${traceTag} biz·上报展示成功 开屏[$index]")
                reportSplashEvent(index, "ad_show_success")
                initSdk()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 防御式兜底：showAd 异常统一转为 NotShownSplashResult
            AdLog.error("${logTag} 开屏广告show异常: ${e.message}")
            NotShownSplashResult(e.message ?: "show_exception")
        }

        // Only a not-shown result produces a failure event. Any other result type reports nothing
        // here.
        if (result is NotShownSplashResult) {
            AdLog.info("${traceTag} biz·上报展示失败 开屏[$index] reason=${result.reason}")
            reportSplashEvent(index, "ad_show_fail", mapOf("reason" to result.reason))
        }
    }


    private fun initSdk() {
        // The flag is set before any work, so a second call returns at once even if the first is
        // still running.
        if (isSdkInitialized) return
        isSdkInitialized = true

        val application = getXHApplication()

        preloadAds()
    }


}
