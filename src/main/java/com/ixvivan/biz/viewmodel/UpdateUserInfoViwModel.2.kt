package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel

class UpdateUserInfoViwModel(
    app: Application,
    val api: XHApi
) : BaseViewModel(app) {

    fun updateUserInfo(
        nickName: String?,
        avatar: String,
        sex: Int,
        callback: (() -> Unit)?,
        onFail: (String) -> Unit
    ) {
        // Results go to the supplied callbacks; callback may be null.
        executeRequest(true, "保存中...", UpdateUserInfoRequest(this, nickName, avatar, sex))
            .onSuccess(UpdateUserInfoSuccess(callback))
            .onError(UpdateUserInfoError(onFail))
    }

    fun uploadAvatar(
        filePath: String?,
        onSuccess: ((String) -> Unit)?,
        onFail: (String) -> Unit
    ) {
        // UploadAvatarSuccess also gets onFail, so a successful request can still report failure.
        executeRequest(true, "上传中...", UploadAvatarRequest(filePath))
            .onSuccess(UploadAvatarSuccess(onFail, onSuccess))
            .onError(UploadAvatarError(onFail))
    }
}
