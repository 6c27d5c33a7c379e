/*
 * Loads one page of VIP transaction records through executeRequest. It returns the RequestAction
 * so the caller can attach its own success and error handlers.
 */
package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.OrderListData
import com.ixvivan.biz.data.request.VipTransactionRequest
import com.ixvivan.common.base.BaseViewModel
import com.ixvivan.common.base.RequestAction

/**
 * 订单列表 ViewModel
 */
class OrderRecordViewModel(
    app: Application,
    val api: XHApi
) : BaseViewModel(app) {
    /**
     * page and pageSize are passed unchanged inside a VipTransactionRequest.
     */
    fun fetchRecords(page: Int, pageSize: Int): RequestAction<OrderListData<OrderData>> {
        return executeRequest(true) {
            api.getVipTransactionRecords(VipTransactionRequest(page, pageSize))
        }
    }
}
