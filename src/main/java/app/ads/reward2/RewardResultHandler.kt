package app.ads.reward2

import kotlin.jvm.internal.Ref

/**
 * 激励视频的结果回调；rewardValid 记录是否有效发放奖励，关闭时交给 onCloseAction。
 */
class RewardResultHandler(
    @JvmField val onGrantedAction: (() -> Unit)?,
    @JvmField val rewardValid: Ref.BooleanRef,
    @JvmField val onDismissAction: (() -> Unit)?,
    @JvmField val onCloseAction: ((Boolean) -> Unit)?,
    @JvmField val onFailedAction: (() -> Unit)?,
)
