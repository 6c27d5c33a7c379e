/*
 * Holds the page number and page size for a paged VIP transaction query.
 */
package com.ixvivan.biz.data.request

data class VipTransactionRequest(
    val page: Int,
    val size: Int
)
