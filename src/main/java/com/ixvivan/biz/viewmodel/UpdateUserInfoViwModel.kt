package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.UserManager
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.util.FileUploader
import com.ixvivan.common.net.exception.CommonException
import org.koin.java.KoinJavaComponent

/**
 * 更新用户信息 ViewModel
 */
class UpdateUserInfoViwModel(private val api: XHApi) {

    /**
     * On success, the cached user info is refreshed before onSuccess runs. Only a CommonException
     * reaches onError. Any other exception propagates to the caller.
     */
    suspend fun updateUserInfo(
        nickname: String,
        avatar: String,
        sex: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            api.updateUserInfo(mapOf("nickname" to nickname, "avatar" to avatar, "sex" to sex))
            UserManager.refreshUserInfo()
            onSuccess()
        } catch (e: CommonException) {
            onError(e.errorMsg)
        }
    }

    suspend fun uploadAvatar(
        filePath: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // This uses XHApi from Koin, not the api passed to the constructor. Only the URL of
            // the first uploaded file is used.
            val url = FileUploader.uploadFiles(
                filePaths = listOf(filePath),
                connectTimeout = 60,
                readTimeout = 60,
                api = KoinJavaComponent.get(XHApi::class.java)
            ).firstOrNull()?.url.orEmpty()
            // A missing result or an empty URL counts as an upload failure, even if no exception
            // was thrown.
            if (url.isEmpty()) {
                onError("头像上传失败")
            } else {
                onSuccess(url)
            }
        } catch (e: CommonException) {
            onError(e.errorMsg)
        }
    }
}
