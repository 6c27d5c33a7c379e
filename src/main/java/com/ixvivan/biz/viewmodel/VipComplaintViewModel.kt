package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.common.net.exception.CommonException

/**
 * VIP 商品投诉 ViewModel
 */
class VipComplaintViewModel(
    private val api: XHApi,
) {
    suspend fun submitComplaint(
        orderNo: String,
        type: VipComplaintType,
        content: String,
        contact: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The complaint type is sent by its enum name, so renaming an enum constant changes the
        // value sent. Only a CommonException is routed to onError.
        try {
            api.submitVipComplaint(
                mapOf(
                    "orderNo" to orderNo,
                    "type" to type.name,
                    "content" to content,
                    "contact" to contact,
                )
            )
            onSuccess()
        } catch (e: CommonException) {
            onError(e.errorMsg)
        }
    }
}
