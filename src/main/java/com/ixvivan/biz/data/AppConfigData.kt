package com.ixvivan.biz.data

/**
 * 应用远端配置：上线状态、广告开关、最新版本。
 */
data class AppConfigData(
    var appStatus: String? = "", // ONLINE 上线，其余为审核中
    var adSwitches: List<AdSwitches> = emptyList(),
    var versionInfo: VersionInfo? = null
)
