package app.ads.helper

/**
 * 原生广告展示结果：onResult 报告是否渲染成功，onClose 在用户关闭时调用。
 */
class NativeAdHelper(
    @JvmField val onResult: ((Boolean) -> Unit)?,
    @JvmField val onClose: (() -> Unit)?,
)
