package com.ixvivan.biz.viewmodel

import app.ads.sdk.AppUtils
import com.ixvivan.common.net.exception.CommonException

object FetchPayChannelError : (CommonException) -> Unit {

    /**
     * Only logs; payChannels is left unchanged.
     */
    override fun invoke(e: CommonException) {
        AppUtils.logMessage(e.errorMessage)
    }
}
