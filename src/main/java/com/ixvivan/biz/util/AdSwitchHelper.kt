/*
 * Decides ad availability from the server's switch rows held in appConfig. Each query filters
 * appConfig.adSwitches afresh by operation, so replacing appConfig changes every answer at once. A
 * row counts as enabled only when the app status is ONLINE, risk control is off, the row has a
 * usable ID, its status for the current user type is "1", and the ad_all row agrees. The debug
 * builders print these same inputs.
 */
package com.ixvivan.biz.util

import com.ixvivan.biz.data.AdSwitches
import com.ixvivan.biz.data.AppConfigData
import com.ixvivan.biz.data.ProtocolData
import app.risk.SplashSlot

/**
 * 广告开关管理：根据远程配置判断各类广告是否可用。
 */
object AdSwitchHelper {

    // 广告配置原始数据 - 直接初始化默认值
    var protocolData: ProtocolData = ProtocolData()
    /**
     * Source of every switch lookup; until it is replaced, the default AppConfigData decides what
     * the queries see.
     */
    var appConfig: AppConfigData = AppConfigData()

    /**
     * Selects which status column is read: paidStatus when true, organicStatus otherwise, both for
     * single rows and for ad_all.
     */
    var paidUser: Boolean = false
    /**
     * When true, isSwitchEnabled returns false for every row.
     */
    var riskControlled: Boolean = false

    var userAgreementLinkClicked: Boolean = false
    var privacyPolicyLinkClicked: Boolean = false

    var privacyPolicyMaxProgress: Int = 0
    var userAgreementMaxProgress: Int = 0

    // ── 公开查询方法 ──

    /** 按索引获取指定类型指定横竖屏的开关配置 */
    fun getSwitchByIndex(index: Int, operation: String, isLandscape: Boolean): AdSwitches? {
        // The boolean comparison keeps rows whose orientation is "1" when isLandscape is true, and
        // all others, null included, when false. The index counts within that filtered list, and
        // an index past its end gives null.
        return getSwitchesByOperation(operation)
            .filter { it.orientation == "1" == isLandscape }
            .getOrNull(index)
    }

    /** 根据 codeId 查找开关行 */
    fun findSwitchByCodeId(operation: String, codeId: String): AdSwitches? =
        getSwitchesByOperation(operation).find { it.numValue == codeId }

    /** 获取启动页广告的开关列表（广告位 ID 及是否可用） */
    fun getSplashAdSlots(): ArrayList<SplashSlot> =
        getSwitchesByOperation("splash_ad").map { SplashSlot(it.numValue ?: "", isSwitchEnabled(it)) }.let(::ArrayList)

    /** 获取第一个竖屏插屏广告位 ID，未配置时返回空字符串 */
    fun getInterstitialCodeId(): String {
        return getSwitchByIndex(0, "interstitial", false)?.numValue ?: ""
    }

    /** 获取指定横竖屏方向的插屏广告位 ID 列表（不做兜底） */
    fun getInterstitialCodeIds(isLandscape: Boolean): ArrayList<String> {
        return getSwitchesByOperation("interstitial")
            .filter { it.orientation == "1" == isLandscape }
            .map { it.numValue ?: "" }
            .let(::ArrayList)
    }

    /** 获取指定横竖屏方向的激励广告位 ID 列表 */
    fun getRewardedCodeIds(isLandscape: Boolean): ArrayList<String> {
        return getSwitchesByOperation("rewarded_video")
            .filter { it.orientation == "1" == isLandscape }
            .map { it.numValue ?: "" }
            .let(::ArrayList)
    }

    // ── 开关判定 ──

    /** 单条开关是否可用：需上线状态、未被风控、广告 ID 有效、对应用户类型开启且总开关开启 */
    fun isSwitchEnabled(item: AdSwitches): Boolean {
        // Blocks all ads whenever appStatus is anything but ONLINE.
        if (appConfig.appStatus != "ONLINE" || riskControlled) return false
        val id = item.numValue
        // A null, blank or literal "0" ID never counts as enabled.
        if (id.isNullOrBlank() || item.numValue == "0") return false
        val flag = if (paidUser) item.paidStatus else item.organicStatus
        // Example: for an organic user, a row with organicStatus "1" and an ad_all row with
        // organicStatus "0" gives false.
        return flag == "1" && isAdAllEnabled()
    }

    /** 插屏广告是否可用 */
    fun isInterstitialEnabled(codeId: String): Boolean {
        // A codeId with no interstitial row is treated as disabled.
        val item = findSwitchByCodeId("interstitial", codeId) ?: return false
        return isSwitchEnabled(item)
    }

    /** 激励视频广告是否可用 */
    fun isRewardedEnabled(codeId: String): Boolean {
        val item = findSwitchByCodeId("rewarded_video", codeId) ?: return false
        return isSwitchEnabled(item)
    }

    /** 启动页广告是否可用（任一开关可用即可） */
    fun isSplashEnabled(): Boolean =
        getSwitchesByOperation("splash_ad").any { isSwitchEnabled(it) }

    /** 总开关是否启用 */
    fun isAdAllEnabled(): Boolean {
        // With no ad_all row the global switch counts as on, so only the per-row flags decide.
        val allItem = getSwitchesByOperation("ad_all").firstOrNull() ?: return true
        val flag = if (paidUser) allItem.paidStatus else allItem.organicStatus
        return flag == "1"
    }

    /** 服务端是否配置了至少一个非 ad_all 的广告开关可用 */
    fun hasAnyEnabledAd(): Boolean {
        // The ad_all row is skipped so it cannot count as an ad on its own; every other row goes
        // through the full isSwitchEnabled check.
        return appConfig.adSwitches.any { it.operation != "ad_all" && isSwitchEnabled(it) }
    }

    // ── 调试信息 ──

    /** 构建所有开关类型的完整开关状态字符串 */
    fun buildDebugInfo(): String {
        val allItem = getSwitchesByOperation("ad_all").firstOrNull()
        val sb = StringBuilder()
        sb.append("是否审核状态=${appConfig.appStatus != "ONLINE"} 是否被风控=$riskControlled 是否投放用户=$paidUser")
        sb.append(" 总开关: 自然量是否展示=${allItem?.organicStatus} 投放是否展示=${allItem?.paidStatus} 总开关是否开启=${isAdAllEnabled()}")
        sb.append("\n")
        val types = listOf("splash_ad", "interstitial", "rewarded_video", "native", "banner")
        sb.append(types.joinToString("\n", transform = OptionUtilLogAllAdDebugInfoSlots1))
        return sb.toString()
    }

    /** 构建指定广告类型的开关状态字符串（竖屏） */
    fun buildAdDebugInfo(adType: String): String {
        // Only the first portrait row of the type is described, the same row the display helpers
        // pick for native and rewarded ads.
        val item = getSwitchByIndex(0, adType, false) ?: return "adType=$adType landscape=false 未匹配到开关配置"
        val allItem = getSwitchesByOperation("ad_all").firstOrNull()
        return buildString {
            append("是否审核状态=${appConfig.appStatus != "ONLINE"} 广告id=${item.numValue} ")
            append("自然量是否展示=${item.organicStatus} 投放是否展示=${item.paidStatus} 是否是投放=$paidUser 是否被风控=$riskControlled ")
            append("总开关:自然是否展示=${allItem?.organicStatus} 投放是否展示=${allItem?.paidStatus}")
        }
    }

    // ── 内部 ──

    /** 按 operation 筛选开关 */
    fun getSwitchesByOperation(operation: String): ArrayList<AdSwitches> =
        appConfig.adSwitches.filter { it.operation == operation }.let(::ArrayList)
}
