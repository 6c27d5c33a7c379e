/*
 * Keeps the user's token and profile in KeyValueStore and mirrors the profile into userLiveData.
 * Device login stores the token under "sp_token" and the profile JSON under "sp_user_info". Later
 * membership and profile refreshes each overwrite only their part of the saved profile and keep
 * the rest. hasToken decides whether the user counts as logged in, and the calls resolve XHApi and
 * Moshi through Koin, so Koin must be started first. The suspend functions do the work, and the
 * non-suspend entry points launch them in an IO scope without waiting.
 */
package com.ixvivan.biz

import androidx.lifecycle.MutableLiveData
import app.ads.sdk.Logger2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.UserData
import com.ixvivan.common.utils.KeyValueStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.get
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object UserManager {

    /** 默认协程作用域，供直接调用者使用 */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 用户信息 LiveData */
    val userLiveData: MutableLiveData<UserData?> by lazy {
        // The value is built on first access from the stored profile; saveUserInfo also touches
        // this property, so the first save initialises it as well.
        MutableLiveData(getSavedUserInfo())
    }

    fun loginByDevice() {
        scope.launch {
            deviceLoginSuspend()
        }
    }

    suspend fun deviceLoginSuspend() {
        val success = doDeviceLoginSuspend()
        // Membership is fetched only after a successful login, and this call waits for it, unlike
        // ensureLogin.
        if (success) queryMembershipSuspend()
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun doDeviceLoginSuspend(): Boolean = withContext(Dispatchers.IO) {
        try {
            val userData = runCatching {
                get<XHApi>(XHApi::class.java).deviceLogin()
            }.onFailure {
                // Cancellation is rethrown here. Any other API failure becomes a null response,
                // and the login returns false.
                if (it is CancellationException) throw it
            }.getOrNull()
            val token = userData?.token

            // Login succeeds only with a non-empty token; otherwise nothing is written and the
            // result is false.
            if (userData != null && token != null && token.isNotEmpty()) {
                // 按实际类型存储 token
                val mmkv = KeyValueStore.get()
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
                // The stored membership replaces whatever the login response carried, so a fresh
                // login keeps the existing membership until queryMembershipSuspend updates it.
                saveUserInfo(userData.copy(membership = existing?.membership))
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            Logger2.e("XHUserManager 设备号登录异常: ${e.message}")
            false
        }
    }

    /**
     * 仅刷新会员信息，不调用 deviceLogin。
     */
    suspend fun queryMembershipSuspend() {
        // Without a token, no request is made.
        if (!hasToken()) return
        val result = runCatching {
            get<XHApi>(XHApi::class.java).queryMembership()
        }
        result.onFailure {
            // Timeouts are logged as ordinary failures, while other cancellations propagate.
            // Because onFailure is inline, this return leaves the whole function.
            if (it is CancellationException && it !is TimeoutCancellationException) throw it
            Logger2.e("XHUserManager queryMembership 失败，保留本地会员信息: ${it.message}")
            return
        }.onSuccess { membership ->
            val existing = getSavedUserInfo()
            // With no saved profile, the fetched membership is dropped rather than used to create
            // a new profile.
            if (existing != null) {
                saveUserInfo(existing.copy(membership = membership))
            }
        }
    }

    /**
     * 刷新用户信息（getUserInfo），保留本地 membership。
     */
    suspend fun refreshUserInfoSuspend() {
        if (!hasToken()) return
        val result = runCatching {
            // The user id comes from sp_user_id, which saveUserInfo writes; if it is absent, an
            // empty id is sent.
            get<XHApi>(XHApi::class.java).getUserInfo(
                mapOf("userId" to (KeyValueStore.get().decodeString("sp_user_id", "") as String))
            )
        }
        // Failures other than cancellation are ignored silently, and the saved profile stays as it
        // was.
        result.onFailure { if (it is CancellationException) throw it; return }
        result.onSuccess { userData ->
            if (userData != null) {
                // 保留本地已有 membership
                val existing = getSavedUserInfo()
                saveUserInfo(userData.copy(membership = existing?.membership))
            }
        }
    }

    /** 退出登录：清除 Token 与本地用户信息 */
    fun logout() {
        // The token is removed before the profile is cleared, so hasToken is already false when
        // the null profile is posted.
        KeyValueStore.get().remove("sp_token")
        saveUserInfo(null)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getSavedUserInfo(): UserData? {
        val json = KeyValueStore.get().getString("sp_user_info", "") as String
        return if (json.isEmpty()) null else {
            val x = json.trim()
            // Content that is only whitespace counts as no profile.
            if (x.isEmpty()) return null
            try {
                KoinJavaComponent.get<Moshi>(Moshi::class.java).let {
                    // A value stored as a quoted string is unwrapped first: the outer quotes are
                    // dropped and each \" becomes ". Any parse error returns null.
                    it.adapter<UserData>().fromJson(
                        if (x.startsWith("\"") && x.endsWith("\"")) {
                            x.substring(1, x.length - 1).replace("\\\"", "\"")
                        } else x
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /** 是否已有用户 Token（视为已登录） */
    fun hasToken(): Boolean {
        return (KeyValueStore.get().getString("sp_token", "") as String).isNotEmpty()
    }

    /** 判断用户是否为会员（status=="1" 且未到期） */
    fun isMember(data: UserData?): Boolean {
        val info = data?.membership ?: return false
        // A user is a member only with status "1" and a non-empty expireTime. The time is read as
        // yyyy-MM-dd HH:mm:ss in GMT+8 and must be later than now, so a value that fails to parse
        // or a past time returns false.
        if (info.status != "1") return false
        val expireStr = info.expireTime
        if (expireStr.isNullOrEmpty()) return false
        return try {
            // 按东八区解析到期时间（Locale.CHINA）
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply {
                timeZone = TimeZone.getTimeZone("GMT+8")
            }
            val expireTime = sdf.parse(expireStr)?.time ?: 0L
            expireTime > System.currentTimeMillis()
        } catch (e: Throwable) {
            Logger2.error("XHUserManager 会员到期时间解析失败: $expireStr, ${e.message}")
            false
        }
    }

    /** 保存用户信息 */
    @OptIn(ExperimentalStdlibApi::class)
    fun saveUserInfo(data: UserData?) {
        // Null clears both the user id and the profile but leaves the token alone; logout removes
        // the token separately.
        if (data == null) {
            KeyValueStore.get().remove("sp_user_id")
            KeyValueStore.get().remove("sp_user_info")
        } else {
            // 同步 id 到 sp_user_id
            KeyValueStore.get().putString("sp_user_id", data.id ?: "")
            KeyValueStore.get().putString("sp_user_info", KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter<UserData>().toJson(data))
        }
        // postValue lets this be called from IO threads, and observers receive the value later on
        // the main thread.
        userLiveData.postValue(data)
    }



    // ==================== 外部调用入口 ====================

    /**
     * 查询会员信息（外部调用入口，使用默认 scope）。
     */
    fun queryMembership() {
        scope.launch {
            queryMembershipSuspend()
        }
    }

 

    /**
     * 刷新用户信息（外部调用入口，使用默认 scope）。
     */
    fun refreshUserInfo() {
        scope.launch {
            refreshUserInfoSuspend()
        }
    }

    // ==================== 确保登录 ====================



    /**
     * 确保用户已登录。
     *
     * 已有 Token 直接返回 true；
     * 无 Token 则挂起等待设备登录完成，成功后自动拉取一次会员信息。
     */
    suspend fun ensureLogin(): Boolean {
        // An existing token returns true with no network call and no membership refresh.
        if (hasToken()) return true

        val loggedIn = withContext(Dispatchers.IO) {
            doDeviceLoginSuspend()
        }
        if (loggedIn) {
            // queryMembership is launched in the background scope and is not awaited, so
            // membership may update after ensureLogin has returned.
            queryMembership()
        }
        return loggedIn
    }
}
