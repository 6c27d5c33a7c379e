package com.ixvivan.biz.viewmodel

import app.ads.sdk.AppUtils
import com.ixvivan.common.net.exception.CommonException

object FetchGoodsListError : (CommonException) -> Unit {

    /**
     * Only logs the message; goodsList keeps its previous value on failure.
     */
    override fun invoke(e: CommonException) {
        AppUtils.logMessage(e.errorMessage)
    }
}
