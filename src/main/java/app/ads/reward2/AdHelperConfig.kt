package app.ads.reward2

/**
 * 插屏广告展示回调配置；trackEnabled 为 true 时上报首页插屏展示事件。
 */
class AdHelperConfig(
    @JvmField val onClose: (() -> Unit)?,
    @JvmField val trackEnabled: Boolean,
    @JvmField val onShow: (() -> Unit)?,
    @JvmField val onError: (() -> Unit)?,
)
