package com.ixvivan.biz.viewmodel

import android.app.Application
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel
import com.ixvivan.common.base.RequestAction

class OrderListViewModel(
    app: Application,
    val api: XHApi
) : BaseViewModel(app) {

    fun fetchRecords(page: Int, pageSize: Int): RequestAction {
        // Records are fetched through the swipe callback path.
        return executeRequest(true, swipeCallback = OrderListFetchRecords(this, page, pageSize))
    }
}
