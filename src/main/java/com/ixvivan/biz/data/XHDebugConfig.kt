/*
 * Holds debug-panel overrides for the remote app config and keeps each one as a string in
 * KeyValueStore, so they persist across restarts. Every getter reads the store on each access, and
 * every setter writes straight back to it. hasAnyOverride and reset check or clear the same set of
 * keys. applyTo then changes a fetched AppConfigData in place, so only code that reads the config
 * after that call sees the overrides.
 */
package com.ixvivan.biz.data

import com.ixvivan.common.utils.KeyValueStore

/**
 * 调测面板临时覆盖参数。
 *
 * 覆盖字段对应 AppConfigData.adSwitches 中的 operation 条目。
 * 覆盖值为空字符串时不覆盖（用远端值）。
 */
object XHDebugConfig {

    /** 调测面板是否已展示过的标记 key */
    private const val KEY_PANEL_SHOWN = "dbg_panel_shown"

    /**
     * Each key holds one string, and the getters return an empty string when the key is absent.
     */
    private const val KEY_AUDIT = "dbg_audit"
    private const val KEY_ALL = "dbg_ad_all"
    private const val KEY_INTER = "dbg_ad_inter"
    private const val KEY_BANNER = "dbg_ad_banner"
    private const val KEY_REWARD = "dbg_ad_reward"
    private const val KEY_NATIVE = "dbg_ad_native"
    /**
     * This is only a prefix: slot keys add a 1-based number to it, so slot index 0 is stored under
     * dbg_splash_1.
     */
    private const val KEY_SPLASH_PRE = "dbg_splash_"
    private const val KEY_CHANNEL = "dbg_channel"

    /** splash 槽位覆盖数量上限。 */
    const val MAX_SPLASH_SLOTS = 2

    /**
     * Reads false until something writes true under this key.
     */
    var hasShownPanel: Boolean
        get() = KeyValueStore.getInstance().getBoolean(KEY_PANEL_SHOWN, false)
        set(v) { KeyValueStore.getInstance().putBoolean(KEY_PANEL_SHOWN, v) }

    /**
     * There is no cached copy, so a value set here is picked up by the next applyTo without any
     * further step.
     */
    var auditOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_AUDIT, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_AUDIT, v) }

    var allAdOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_ALL, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_ALL, v) }

    var interAdOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_INTER, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_INTER, v) }

    var bannerAdOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_BANNER, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_BANNER, v) }

    var rewardAdOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_REWARD, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_REWARD, v) }

    var nativeAdOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_NATIVE, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_NATIVE, v) }

    var channelOverride: String
        get() = KeyValueStore.getInstance().getString(KEY_CHANNEL, "") as String
        set(v) { KeyValueStore.getInstance().putString(KEY_CHANNEL, v) }

    /** 第 index（0-based）个 splash 广告位的开关 override。
     *  对应远端 adSwitches 中 operation=splash_ad 第 index+1 条目。 */
    fun getSplashOverride(index: Int): String =
        KeyValueStore.getInstance().getString("$KEY_SPLASH_PRE${index + 1}", "") as String

    /**
     * Writing an empty string clears the slot, and this is how reset removes splash overrides.
     */
    fun setSplashOverride(index: Int, value: String) {
        KeyValueStore.getInstance().putString("$KEY_SPLASH_PRE${index + 1}", value)
    }

    /** 是否有任何覆盖生效 */
    fun hasAnyOverride(): Boolean {
        // Splash slot overrides count too, over the same slots that reset clears.
        return listOf(
            auditOverride, allAdOverride, interAdOverride,
            bannerAdOverride, rewardAdOverride, nativeAdOverride,
            channelOverride
        ).any { it.isNotEmpty() } || (0 until MAX_SPLASH_SLOTS).any { getSplashOverride(it).isNotEmpty() }
    }

    /** 清空所有覆盖 */
    fun reset() {
        // Stores empty strings instead of removing keys, which the getters treat the same as an
        // absent key.
        auditOverride = ""
        allAdOverride = ""
        interAdOverride = ""
        bannerAdOverride = ""
        rewardAdOverride = ""
        nativeAdOverride = ""
        channelOverride = ""
        // Clears the same slot range that hasAnyOverride checks, so hasAnyOverride returns false
        // after a reset.
        for (i in 0 until MAX_SPLASH_SLOTS) setSplashOverride(i, "")
    }

    /**
     * 将覆盖应用到远端 [AppConfigData]。规则：
     * - organicStatus / paidStatus = overrideValue 强制覆盖
     * - overrideValue 为空时不覆盖，保留远端值
     * - 多次同 operation 的项全部被覆写
     */
    fun applyTo(config: AppConfigData) {
        if (auditOverride.isNotEmpty()) {
            // dbg_audit="1" → ONLINE；其它非空值一律 AUDITING。
            config.appStatus = if (auditOverride == "1") "ONLINE" else "AUDITING"
        }
        // Each call does nothing when its override is empty, so only filled fields touch
        // adSwitches. For example, bannerAdOverride "0" sets both statuses of every banner entry
        // to "0".
        applyToForce(config, "ad_all", allAdOverride)
        applyToForce(config, "interstitial", interAdOverride)
        applyToForce(config, "banner", bannerAdOverride)
        applyToForce(config, "rewarded_video", rewardAdOverride)
        applyToForce(config, "native", nativeAdOverride)

        // splash_ad 多槽位：第 i 个 override 作用到 adSwitches 中 operation=splash_ad 的第 i+1 条
        val splashItems = config.adSwitches.filter { it.operation == "splash_ad" }
        // Slots map by position among splash_ad entries only. With entries [banner, splash_ad A,
        // splash_ad B], slot 0 updates A and slot 1 updates B.
        for (i in 0 until MAX_SPLASH_SLOTS) {
            val value = getSplashOverride(i)
            if (value.isNotEmpty()) {
                // When there are fewer splash_ad entries than slots, getOrNull returns null and
                // that override is skipped without error.
                splashItems.getOrNull(i)?.apply {
                    // filter builds a new list that holds the same item objects, so these
                    // assignments change config.adSwitches itself.
                    organicStatus = value
                    paidStatus = value
                }
            }
        }
    }

    /**
     * Overwrites both status fields of every entry with this operation and leaves all other
     * entries alone. An operation with no matching entries changes nothing.
     */
    private fun applyToForce(config: AppConfigData, operation: String, overrideValue: String) {
        if (overrideValue.isEmpty()) return
        config.adSwitches.filter { it.operation == operation }.forEach { item ->
            item.organicStatus = overrideValue
            item.paidStatus = overrideValue
        }
    }
}
