/*
 * Submits a VIP complaint as a map of order number, type, content and contact through
 * executeRequest. It calls callback on success, or onFail with the error message, or an empty
 * string when there is none.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.common.base.BaseViewModel

/**
 * VIP 商品投诉 ViewModel
 */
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
        executeRequest(true, "提交中...") {
            api.submitVipComplaint(
                mapOf(
                    "orderNo" to orderNo,
                    "type" to type?.name.orEmpty(),
                    "content" to content,
                    "contact" to contact,
                )
            )
        }
            .onSuccess { callback?.invoke() }
            .onError { onFail(it.errorMessage.orEmpty()) }
    }
}
