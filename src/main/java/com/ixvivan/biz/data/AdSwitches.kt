package com.ixvivan.biz.data

/**
 * 单条广告开关：operation 为广告类型，numValue 为广告位 ID，状态 "1" 为开启。
 */
data class AdSwitches(
    var operation: String? = "",
    var numValue: String? = "",
    var orientation: String? = "", // "1" 横屏
    var organicStatus: String? = "", // 自然量
    var paidStatus: String? = "" // 投放量
)
