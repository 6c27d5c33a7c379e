package com.ixvivan.biz.viewmodel

import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.request.VipTransactionRequest

/**
 * 订单列表 ViewModel
 */
class OrderListViewModel(
    private val api: XHApi,
) {
    /**
     * This forwards the page and page size unchanged. Paging rules are left to the API.
     */
    suspend fun fetchRecords(page: Int, pageSize: Int) =
        api.getVipTransactionRecords(VipTransactionRequest(page, pageSize))
}
