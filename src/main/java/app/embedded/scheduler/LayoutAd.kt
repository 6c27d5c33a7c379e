package app.embedded.scheduler

import app.ads.base.NativeExpressAdForwarder

/**
 * 正在某个容器里展示的广告。
 */
class LayoutAd(
    @JvmField val ad: Any,
    @JvmField val callback: NativeExpressAdForwarder,
)
