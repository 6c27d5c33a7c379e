package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.common.base.BaseViewModel

class VipComplaintViewModel(
    app: Application,
    val api: XHApi
) : BaseViewModel(app) {

    fun submitComplaint(
        type: VipComplaintType?,
        orderNo: String,
        content: String,
        contact: String,
        callback: (() -> Unit)?,
        onFail: (String) -> Unit
    ) {
        // type may be null and is passed on as is.
        executeRequest(true, "提交中...", SubmitComplaintRequest(this, orderNo, type, content, contact))
            .onSuccess(SubmitComplaintSuccess(callback))
            .onError(SubmitComplaintError(onFail))
    }
}
