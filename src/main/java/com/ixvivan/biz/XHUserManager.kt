package com.ixvivan.biz

import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.UserData
import com.ixvivan.common.utils.KeyValueStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtils
import org.koin.java.KoinJavaComponent.get

object XHUserManager {

    private val _userInfo: MutableLiveData<UserData?> by lazy {
        MutableLiveData(getSavedUserInfo())
    }

    fun deviceLogin() {
        MainScope().launch {
            val success = doDeviceLogin()
            if (success) queryMembership()
        }
    }

    suspend fun doDeviceLogin(): Boolean = withContext(Dispatchers.IO) {
        try {
            val userData = runCatching {
                get<XHApi>(XHApi::class.java).deviceLogin()
            }.onFailure {
                // Cancellation is rethrown so the job stops, while other failures turn into a null
                // userData and a false result.
                if (it is CancellationException) throw it
            }.getOrNull()
            val token = userData?.token

            // Only a non-empty token counts as a successful login; a null or blank token returns
            // false and saves nothing.
            if (userData != null && token != null && token.isNotEmpty()) {
                // 按实际类型存储 token
                val mmkv = KeyValueStore.get()
                // The token is a String whenever this branch runs, so only the first case is ever
                // taken.
                when (val value: Any = token) {
                    is String -> mmkv.encode("sp_token", value)
                    is Int -> mmkv.encodeInt(value, "sp_token")
                    is Long -> mmkv.encodeLong(value, "sp_token")
                    is Float -> mmkv.encodeFloat("sp_token", value)
                    is Double -> mmkv.encodeDouble("sp_token", value)
                    is Boolean -> mmkv.encodeBool("sp_token", value)
                    is ByteArray -> mmkv.encodeBytes("sp_token", value)
                    else -> mmkv.encode("sp_token", get<Moshi>(Moshi::class.java).adapter<String>().toJson(token))
                }
                // 保留已有 membership
                val existing = getSavedUserInfo()
                // Device login replaces the stored user but keeps the membership already saved
                // locally.
                saveUserInfo(userData.copy(membership = existing?.membership))
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            LogUtils.e("XHUserManager 设备号登录异常: ${e.message}")
            false
        }
    }

    /**
     * 仅刷新会员信息，不调用 deviceLogin。
     */
    fun queryMembership() {
        MainScope().launch {
            // Without a token the refresh is skipped, and there is no retry.
            if (!hasToken()) return@launch
            val result = runCatching {
                get<XHApi>(XHApi::class.java).queryMembership()
            }
            result.onFailure {
                // A timeout is logged like any other failure, while every other cancellation is
                // rethrown.
                if (it is CancellationException && it !is TimeoutCancellationException) throw it
                LogUtils.e("XHUserManager queryMembership 失败，保留本地会员信息: ${it.message}")
                return@launch
            }.onSuccess { membership ->
                val existing = getSavedUserInfo()
                // The membership is dropped when no user is saved yet, because it is only stored
                // on an existing UserData.
                if (existing != null) {
                    saveUserInfo(existing.copy(membership = membership))
                }
            }
        }
    }

    /**
     * 刷新用户信息（getUserInfo），保留本地 membership。
     */
    fun refreshUserInfo() {
        MainScope().launch {
            if (!hasToken()) return@launch
            val result = runCatching {
                get<XHApi>(XHApi::class.java).getUserInfo(
                    mapOf("userId" to (KeyValueStore.get().decodeString("sp_user_id", "") as String))
                )
            }
            // Failures other than cancellation are silently ignored, and the saved user stays as
            // it was.
            result.onFailure { if (it is CancellationException) throw it; return@launch }
            result.onSuccess { userData ->
                if (userData != null) {
                    // 保留本地已有 membership
                    val existing = getSavedUserInfo()
                    saveUserInfo(userData.copy(membership = existing?.membership))
                }
            }
        }
    }

}
