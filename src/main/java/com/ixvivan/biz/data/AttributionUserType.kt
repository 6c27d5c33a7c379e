package com.ixvivan.biz.data

/**
 * 归因推广用户类型
 */
enum class AttributionUserType {
    /**
     * Promotion-attributed users, as opposed to the natural users listed below.
     */
    PROMOTION, //推广
    NATURAL //自然
}
