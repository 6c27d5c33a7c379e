/*
 * Handles profile editing. uploadAvatar turns a local file into a URL, and updateUserInfo saves
 * the nickname, avatar URL and sex. Both run through executeRequest with a progress text and
 * report to caller lambdas. Failures reach onFail with the error message, or an empty string when
 * the message is null.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.util.FileUploadHelper
import com.ixvivan.common.base.BaseViewModel
import org.koin.java.KoinJavaComponent

/**
 * 更新用户信息 ViewModel
 */
class UpdateUserInfoViewModel(
    app: Application,
    val api: XHApi
) : BaseViewModel(app) {
    /**
     * On success, the cached user info is refreshed before onSuccess runs. Only a CommonException
     * reaches onError.
     */
    fun updateUserInfo(
        nickName: String?,
        avatar: String,
        sex: Int,
        callback: (() -> Unit)?,
        onFail: (String) -> Unit
    ) {
        // A null nickname is sent as an empty string. The refresh runs only if the update call
        // returns normally, so a failing update never refreshes the cache.
        executeRequest(true, "保存中...") {
            api.updateUserInfo(mapOf("nickname" to nickName.orEmpty(), "avatar" to avatar, "sex" to sex))
            UserManager.refreshUserInfo()
        }
            .onSuccess { callback?.invoke() }
            .onError { onFail(it.errorMessage.orEmpty()) }
    }

    fun uploadAvatar(
        filePath: String?,
        onSuccess: ((String) -> Unit)?,
        onFail: (String) -> Unit
    ) {
        executeRequest(true, "上传中...") {
            // The avatar is uploaded with maxW and maxH set to 60. A null path gives an empty file
            // list, and a missing first result or URL gives an empty string.
            FileUploadHelper.uploadFile(
                maxW = 60,
                maxH = 60,
                api = KoinJavaComponent.get(XHApi::class.java),
                filePaths = listOfNotNull(filePath)
            ).firstOrNull()?.url.orEmpty()
        }
            .onSuccess { url ->
                if (url.isEmpty()) {
                    // An empty URL, including the case where no file was given, goes to onFail
                    // instead of onSuccess.
                    onFail("头像上传失败")
                } else {
                    onSuccess?.invoke(url)
                }
            }
            .onError { onFail(it.errorMessage.orEmpty()) }
    }
}
