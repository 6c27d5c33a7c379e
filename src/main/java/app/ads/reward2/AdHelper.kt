package app.ads.reward2

/**
 * 空闲广告配置：无操作 delayMillis 后展示插屏。
 */
class AdHelper {
    /**
     * 60_000 ms is one minute. XHIdleAdManager reads it again on every scheduleAd, so a change
     * applies to the next restart.
     */
    @JvmField
    var delayMillis = 60_000L
}
