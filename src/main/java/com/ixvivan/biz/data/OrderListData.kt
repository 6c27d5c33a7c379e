package com.ixvivan.biz.data

/**
 * Paged wrapper for any record type; every field is nullable, so callers must handle null records
 * and null counts.
 */
data class OrderListData<T>(
    val records: List<T>? = emptyList(),   // 订单列表
    val total: Int? = 0,         // 总记录数
    val size: Int? = 0,           // 每页条数
    val current: Int? = 0,        // 当前页码
    val pages: Int? = 0        // 总页数
)
