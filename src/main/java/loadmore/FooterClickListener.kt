package loadmore

import android.view.View
import app.paging.LoadState

/**
 * Footer View 的点击事件处理器。
 *
 * 用于触发重试加载或加载更多操作。
 *
 * @property owner 所属的 [DefaultLoadMoreAdapter] 实例。
 * @property kind 点击的类型，0 为加载失败重试，其他为加载更多。
 */
class FooterClickListener(
    val owner: DefaultLoadMoreAdapter,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Loading is set before the callback even when listener is null, so the footer always
        // leaves its fail or end state on click.
        when (kind) {
            0 -> {
                // 用户点击重试按钮时，先恢复 Loading 状态，再触发监听器的重试回调
                owner.setLoadState(LoadState.Loading)
                owner.listener?.onFailRetry()
            }
            else -> {
                // 用户点击加载更多按钮时，先恢复 Loading 状态，再触发监听器的加载更多回调
                owner.setLoadState(LoadState.Loading)
                owner.listener?.onLoad()
            }
        }
    }
}
