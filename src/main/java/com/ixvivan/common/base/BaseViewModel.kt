/*
 * Gives view models a shared page state and two ways to run a block on the IO dispatcher:
 * executeRequest launches in viewModelScope and reports through a RequestAction, while request
 * suspends and returns a Result. Both convert failures to CommonException, and with showLoading
 * they pair setStateLoading with setStateNormal around the block.
 */
package com.ixvivan.common.base

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.sdk.Logger2
import com.ixvivan.common.net.exception.CommonException
import com.ixvivan.common.utils.MyLog
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 核心基础 [ViewModel] 封装。
 * - 内置页面数据加载状态刷新流 `mPageState`。
 * - 提供基于 `RequestAction` Kotlin DSL 风格的高级响应块映射执行异步调用操作。
 * - 将错误捕获统一抛接。
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** 供展示层观察的界面公共可见状态总线 */
    val mPageState = MutableLiveData<PageState>()

    /** 支持多路分发并发加载计数器 */
    private val loadingCount = AtomicInteger(0)

    /** 规范的上下文访问获取 */
    val mContext: Context get() = getApplication<Application>().applicationContext

    /**
     * 触发加载入口：激活并立即抛出处于加载阻塞中的功能提示
     */
    fun setStateLoading(msg: String = "") {
        // Each increment needs its own matching setStateNormal or setStateError before the state
        // leaves LOADING.
        loadingCount.incrementAndGet()
        mPageState.value = PageState(PageStateType.LOADING, msg)
    }

    /**
     * 正常操作收尾：通过计数判别，全部服务完毕才重置复原成功态。
     */
    fun setStateNormal() {
        // Only the call that brings the counter to zero publishes NORMAL: two loads give 2, the
        // first finish leaves 1 and LOADING, and the second gives 0 and NORMAL.
        if (decrementLoading() == 0) {
            mPageState.value = PageState(PageStateType.NORMAL)
        }
    }

    /**
     * 数据错误报错机制：
     */
    fun setStateError(msg: String = "") {
        if (decrementLoading() == 0) {
            mPageState.value = PageState(PageStateType.ERROR, msg)
        }
    }

    /** 供全局处理的拦截平台预留扩展回调。返回true表示已捕获拦截结束默认处理干预。 */
    open fun handleGlobalError(e: CommonException): Boolean {
        // Returning true keeps handleRequestError from passing the exception to the action.
        return false
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
    }

    private fun decrementLoading(): Int {
        // Clamped at zero, so an unmatched finish call returns 0 instead of going negative.
        return loadingCount.updateAndGet { decrement(it) }
    }

    companion object {
        private fun decrement(current: Int): Int {
            return if (current > 0) current - 1 else 0
        }

    }

    /**
     * 统一异常收敛与转接
     */
    private fun toCommonException(e: Exception) = when (e) {
        is CommonException -> {
            Logger2.warn("业务请求失败: code=${e.code}, msg=${e.errorMessage}")
            e
        }

        else -> {
            Logger2.error("网络请求异常", e)
            // Any other exception becomes code -2 with its message appended.
            CommonException(-2, "未知错误: ${e.message}")
        }
    }

    private fun <T> handleRequestError(
        e: Exception,
        action: RequestAction<T>,
    ) {
        val commonException = toCommonException(e)
        if (!handleGlobalError(commonException)) {
            action.triggerError(commonException)
        }
    }

    /**
     * 在 IO 线程执行 block，并通过返回的 [RequestAction] 回调成功结果或转换后的异常。
     */
    fun <T> executeRequest(
        showLoading: Boolean = false,
        loadingMsg: String = "",
        block: suspend CoroutineScope.() -> T
    ): RequestAction<T> {
        val action = RequestAction<T>()
        // Dispatchers.Main dispatches the body instead of running it inline, so the action is
        // returned before the block starts, and the LiveData writes happen on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                if (showLoading) setStateLoading(loadingMsg)
                val result = withContext(Dispatchers.IO) { block() }
                action.triggerSuccess(result)
            } catch (e: kotlinx.coroutines.CancellationException) {
                MyLog.error(e)
                // Rethrown so cancellation ends the coroutine instead of being reported as a
                // request error; finally still balances the loading count.
                throw e
            } catch (e: Exception) {
                handleRequestError(e, action)
            } finally {
                // 避免因为异常抛出导致 isLoading 状态一直卡在 LOADING。
                if (showLoading) setStateNormal()
            }
        }
        return action
    }

    /**
     * 在 IO 线程执行 block，并将结果或转换后的异常包装为 [Result] 返回。
     */
    suspend fun <T> request(
        showLoading: Boolean = false,
        loadingMsg: String = "",
        block: suspend CoroutineScope.() -> T,
    ): Result<T> {
        // The LiveData value is set on the caller's context here, so with showLoading this must be
        // called from the main thread.
        if (showLoading) setStateLoading(loadingMsg)
        return try {
            val result = withContext(Dispatchers.IO) {
                block()
            }
            Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are returned and do not go through handleGlobalError.
            Result.failure(toCommonException(e))
        } finally {
            if (showLoading) setStateNormal()
        }
    }
}
